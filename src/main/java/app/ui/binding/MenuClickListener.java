/*
 * Handles taps on main-menu rows by switching on an integer kind to an action on the assigned
 * TorvaVioViewModel: opening screens, logging in or out, clearing the HTTP cache, toggling the
 * kadastr layer or starting the ad-removal purchase. MainMenuBinding creates one instance per row
 * and sets presenter on every bind, so presenter must be assigned before the first click. Actions
 * that change menu state end with vm.notifyPropertyChanged(0), which the binding treats as a
 * change of the whole view model and rebinds.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;

import app.fields.map.TorvaVioViewModel;
import app.fields.map.MeasureActionFunction;
import app.fields.map.ConfirmResultHandler;
import app.fields.map.MeasureMapController;
import app.cadastre.map.KadastrMapController;
import app.map.AppUtils;
import app.news2.ActionLambda;
import app.purchase.ClientSupplier;
import app.purchase.LocaleBackgroundFragment;
import app.purchase.PurchaseManager;
import app.ui.ActionRunner;
import prefs.BillingState;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.cadastralnews.NewsActivity;
import farm.soft.cadastre.screens.drrp.DrrpActivity;
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.settings.SettingsActivity;
import farm.soft.cadastre.screens.tabslist.TabListActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

// One listener class serves all menu rows; kind selects the action.
public final class MenuClickListener implements View.OnClickListener {
	/**
	 * Fixed action code; 0 to 11 have their own branch and any other value opens the history list.
	 */
	public final int kind;
	
	public TorvaVioViewModel presenter;

	public MenuClickListener(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				presenter.onActionClick(view);
				return;
			case 1: {
				TorvaVioViewModel vm = presenter;
				// Only a logged-in user with a negative id goes through the internet check with a
				// MeasureActionFunction action; with no current user, or a non-negative id, the
				// view model logs out.
				if (UserManager.INSTANCE.getCurrentUser() != null) {
					Long id = null;
					OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
					if (currentUser != null) {
						id = currentUser.getId();
					}
					if (id < 0L) {
						MeasureActionFunction action = new MeasureActionFunction(vm, 1);
						ApiCore.INSTANCE.isInternetAvailableF(new ActionLambda(5, vm, action));
						return;
					}
				}
				vm.logout();
				return;
			}
			case 2: {
				TorvaVioViewModel vm = presenter;
				vm.activity.startActivity(new Intent(view.getContext(), NewsActivity.class));
				return;
			}
			case 3: {
				TorvaVioViewModel vm = presenter;
				Context ctx = view.getContext();
				Toast.makeText(ctx, AppUtils.getApplication().getString(R.string.cache_cleared), Toast.LENGTH_LONG).show();
				try {
					// Eviction failures are swallowed; the toast has already been shown either
					// way.
					HttpClientProvider.cache.evictAll();
				} catch (Exception ignored) {
				}
				// Rebinding recomputes the cache usage text shown in the menu.
				vm.notifyPropertyChanged(0);
				return;
			}
			case 4: {
				TorvaVioViewModel vm = presenter;
				// Flips the flag the menu switch is bound to.
				vm.kadastrEnabled ^= true;
				MeasureMapController controller = vm.activity.getBinding().viewModel;
				if (controller != null) {
					KadastrMapController kadastr = controller.mapLayerHelper;
					if (kadastr != null) {
						ObservableField kadastrMode = kadastr.kadastrMode;
						Boolean enabled = (Boolean) kadastrMode.get();
						// A null mode counts as off. Example: mode null, so the else branch sets
						// it TRUE, refreshes layers with false and stores true under
						// "kadastrMode".
						if (enabled == null ? false : enabled.booleanValue()) {
							kadastr.refreshLayers(true);
							SharedPreferences.Editor editor = kadastr.preferences.edit();
							editor.putBoolean("kadastrMode", false);
							editor.apply();
						} else {
							kadastrMode.set(Boolean.TRUE);
							kadastr.refreshLayers(false);
							SharedPreferences.Editor editor = kadastr.preferences.edit();
							editor.putBoolean("kadastrMode", true);
							editor.apply();
						}
						// Notifies observers of kadastrMode in both branches.
						kadastrMode.notifyPropertyChanged(0);
					}
				}
				vm.notifyPropertyChanged(0);
				return;
			}
			case 5: {
				TorvaVioViewModel vm = presenter;
				OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
				Object email = currentUser != null ? currentUser.getEmail() : null;
				FieldMeasureActivity activity = vm.activity;
				// Without an e-mail the map's login panel is shown instead of the profile screen;
				// request code 9 tags the profile result.
				if (email == null) {
					MeasureMapController controller = activity.getBinding().viewModel;
					if (controller != null) {
						ObservableBoolean loginVisible = controller.loginVisible;
						if (loginVisible != null) {
							loginVisible.set(true);
						}
					}
				} else {
					activity.startActivityForResult(new Intent(view.getContext(), ProfileActivity.class), 9);
				}
				return;
			}
			case 6: {
				TorvaVioViewModel vm = presenter;
				vm.activity.startActivity(new Intent(view.getContext(), DrrpActivity.class));
				return;
			}
			case 7: {
				TorvaVioViewModel vm = presenter;
				// Kinds 7, 10 and the default share one pattern: record the click name, open
				// TabListActivity with a ListType extra under request code 3, then run an internet
				// check whose handler code (1, 2 or 0) matches the list.
				TorvaVioViewModel.saveResultActivity("onSavedFieldsClick");
				Intent intent = new Intent(view.getContext(), TabListActivity.class);
				intent.putExtra("ListType", "measurement");
				vm.activity.startActivityForResult(intent, 3);
				ApiCore.INSTANCE.isInternetAvailableF(new ConfirmResultHandler(vm, 1));
				return;
			}
			case 8: {
				TorvaVioViewModel vm = presenter;
				vm.dataModel.invoke();
				return;
			}
			case 9: {
				TorvaVioViewModel vm = presenter;
				vm.activity.startActivity(new Intent(view.getContext(), SettingsActivity.class));
				return;
			}
			case 10: {
				TorvaVioViewModel vm = presenter;
				TorvaVioViewModel.saveResultActivity("onStarredClick");
				Intent intent = new Intent(view.getContext(), TabListActivity.class);
				intent.putExtra("ListType", "favorites");
				vm.activity.startActivityForResult(intent, 3);
				ApiCore.INSTANCE.isInternetAvailableF(new ConfirmResultHandler(vm, 2));
				return;
			}
			case 11: {
				TorvaVioViewModel vm = presenter;
				// Ads count as already removed when the full disable flag, or either the banner or
				// fullscreen flag, is set; each such case only shows a toast.
				boolean disabled = BillingState.preferences().getBoolean("pref_admob_disable");
				FieldMeasureActivity activity = vm.activity;
				if (disabled) {
					Toast.makeText(activity, "Вы уже отключили рекламу", Toast.LENGTH_SHORT).show();
				} else if (BillingState.preferences().getBoolean("pref_admob_banner_disable")
						|| BillingState.preferences().getBoolean("pref_admob_fullscreen_disable")) {
					Toast.makeText(activity, "Вы уже отключили рекламу", Toast.LENGTH_SHORT).show();
				} else {
					FragmentManager fm = activity.getSupportFragmentManager();
					AppUtils.getApplication().prepareBilling();
					LocaleBackgroundFragment dialog = new LocaleBackgroundFragment();
					PurchaseManager manager = new PurchaseManager(activity);
					// The same preference flags are read again after checkPurchase, and the result
					// picks what runs on the main thread: one of two ClientSupplier factories with
					// a toast, or an ActionRunner holding the purchase dialog and fragment
					// manager.
					PurchaseManager.checkPurchase(manager);
					// appState is assigned before the dialog is handed to the ActionRunner below.
					dialog.appState = activity;
					if (BillingState.preferences().getBoolean("pref_admob_disable")) {
						AppUtils.runOnMainThread(manager, ClientSupplier.unitFactoryThree);
						Toast.makeText(activity, "Вы уже отключили рекламу", Toast.LENGTH_SHORT).show();
					} else if (BillingState.preferences().getBoolean("pref_admob_banner_disable")
							|| BillingState.preferences().getBoolean("pref_admob_fullscreen_disable")) {
						AppUtils.runOnMainThread(manager, ClientSupplier.unitFactoryTwo);
						Toast.makeText(activity, "Вы уже отключили рекламу", Toast.LENGTH_SHORT).show();
					} else {
						AppUtils.runOnMainThread(manager, new ActionRunner(15, dialog, fm));
					}
				}
				return;
			}
			// Reached for kind 12, the code MainMenuBinding gives the history row.
			default: {
				TorvaVioViewModel vm = presenter;
				TorvaVioViewModel.saveResultActivity("onHistoryClick");
				Intent intent = new Intent(view.getContext(), TabListActivity.class);
				intent.putExtra("ListType", "history");
				vm.activity.startActivityForResult(intent, 3);
				ApiCore.INSTANCE.isInternetAvailableF(new ConfirmResultHandler(vm, 0));
			}
		}
	}
}
