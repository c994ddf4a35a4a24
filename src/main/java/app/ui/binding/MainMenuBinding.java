/*
 * Binds the main menu to a TorvaVioViewModel: it shows the organization name or e-mail and the
 * cache usage, attaches a cached MenuClickListener to each row, and sets row, arrow and switch
 * state. Changes arrive through two observed slots, slot 0 for the view model and slot 1 for its
 * observableState flag, and set bits in dirtyFlags. executeBindings takes and clears those bits
 * under the lock, recomputes only the groups whose bits are set, then writes them to the views.
 * Until setViewModel supplies a model the rows get null listeners and the user text is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.fields.map.TorvaVioViewModel;
import dependencies.Logger;
import prefs.BillingState;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.CurrentlyLoggedInUser;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;

public final class MainMenuBinding extends ProfileFragmentLayoutNewBinding {
	/**
	 * Maps one extra view id to slot 20 of the 21-slot array that mapBindings fills.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();

	/**
	 * Bits: 0x1 view model changed, 0x2 observableState changed, 0x4 full invalidation. The -1
	 * start value is replaced by 0x4 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;
	public final FrameLayout frame;
	public final LinearLayout invokeRow;
	public final LinearLayout starredRow;
	public final LinearLayout savedRow;
	public final LinearLayout historyRow;
	public final LinearLayout drrpRow;
	public final LinearLayout newsRow;
	public final LinearLayout settingsRow;
	public final LinearLayout adsRow;
	public final LinearLayout actionRow;
	public final LinearLayout loginRow;
	public final ImageView kadastrArrow;
	public final ImageView profileArrow;
	public final LinearLayout kadastrRow;
	public final SwitchCompat kadastrSwitch;
	public final LinearLayout kadastrToggleRow;
	public final TextView clearCacheLabel;

	/**
	 * Listeners are created on first bind and kept, so later binds only swap their presenter
	 * instead of allocating new ones.
	 */
	public MenuClickListener newsClick;
	public MenuClickListener actionClick;
	public MenuClickListener drrpClick;
	public MenuClickListener savedClick;
	public MenuClickListener invokeClick;
	public MenuClickListener starredClick;
	public MenuClickListener historyClick;
	public MenuClickListener settingsClick;
	public MenuClickListener clearCacheClick;
	public MenuClickListener adsClick;
	public MenuClickListener kadastrClick;
	public MenuClickListener loginClick;
	public MenuClickListener profileClick;

	static {
		viewIds.put(2131296766, 20);
	}

	public MainMenuBinding(View view) {
		// mapBindings walks the inflated view tree and places each binding view into a 21-element
		// array by slot.
		this(view, ViewDataBinding.mapBindings(null, view, 21, null, viewIds));
	}

	private MainMenuBinding(View view, Object[] bindings) {
		// Each cast assumes the view type found in that slot; a different type throws
		// ClassCastException.
		super(null, view, (TextView) bindings[8], (TextView) bindings[2], (LinearLayout) bindings[1]);
		// Clearing each tag removes the marker mapBindings used to find the view.
		cacheUsageText.setTag(null);
		frame = (FrameLayout) bindings[0];
		frame.setTag(null);
		invokeRow = (LinearLayout) bindings[10];
		invokeRow.setTag(null);
		starredRow = (LinearLayout) bindings[11];
		starredRow.setTag(null);
		savedRow = (LinearLayout) bindings[12];
		savedRow.setTag(null);
		historyRow = (LinearLayout) bindings[13];
		historyRow.setTag(null);
		drrpRow = (LinearLayout) bindings[14];
		drrpRow.setTag(null);
		newsRow = (LinearLayout) bindings[15];
		newsRow.setTag(null);
		settingsRow = (LinearLayout) bindings[16];
		settingsRow.setTag(null);
		adsRow = (LinearLayout) bindings[17];
		adsRow.setTag(null);
		actionRow = (LinearLayout) bindings[18];
		actionRow.setTag(null);
		loginRow = (LinearLayout) bindings[19];
		loginRow.setTag(null);
		kadastrArrow = (ImageView) bindings[3];
		kadastrArrow.setTag(null);
		profileArrow = (ImageView) bindings[4];
		profileArrow.setTag(null);
		kadastrRow = (LinearLayout) bindings[5];
		kadastrRow.setTag(null);
		kadastrSwitch = (SwitchCompat) bindings[6];
		kadastrSwitch.setTag(null);
		kadastrToggleRow = (LinearLayout) bindings[7];
		kadastrToggleRow.setTag(null);
		clearCacheLabel = (TextView) bindings[9];
		clearCacheLabel.setTag(null);
		userNameText.setTag(null);
		profileLayout.setTag(null);
		// setRootTag links this binding to the root view; invalidateAll then schedules the first
		// full bind.
		setRootTag(view);
		invalidateAll();
	}

	/**
	 * Only property id 0 marks the whole view model dirty; any other id is ignored and reports no
	 * change.
	 */
	public final boolean onViewModelChanged(int index) {
		if (index == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object observable, int index) {
		// Slot 1 is observableState, registered in executeBindings, and its change sets 0x2; any
		// slot other than 0 or 1 returns false.
		if (localFieldId != 0) {
			boolean changed = false;
			if (localFieldId != 1) {
				return false;
			}
			if (index == 0) {
				synchronized(this) {
					dirtyFlags |= 0x2L;
					changed = true;
				}
			}
			return changed;
		}
		return onViewModelChanged(index);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Copying and clearing in one locked step means a change that arrives during binding
			// sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		TorvaVioViewModel vm = viewModel;
		boolean hasUser = false;
		boolean noUser = false;
		boolean kadastrChecked = false;
		int actionVisibility = 0;

		String userName = null;
		String cacheUsage = null;
		MenuClickListener newsClickListener = null;
		MenuClickListener actionClickListener = null;
		MenuClickListener drrpClickListener = null;
		MenuClickListener savedClickListener = null;
		MenuClickListener invokeClickListener = null;
		MenuClickListener starredClickListener = null;
		MenuClickListener historyClickListener = null;
		MenuClickListener settingsClickListener = null;
		MenuClickListener clearCacheClickListener = null;
		MenuClickListener adsClickListener = null;
		MenuClickListener kadastrClickListener = null;
		MenuClickListener loginClickListener = null;
		MenuClickListener profileClickListener = null;

		// 0x7 covers every source bit; with none set there is nothing to compute or write.
		if ((dirtyFlags & 0x7L) != 0L) {
			// User text and listeners depend only on the view model, so they are rebuilt for 0x1
			// or 0x4; a bare observableState change (0x2) skips straight to the visibility step.
			if ((dirtyFlags & 0x5L) != 0L) {
				if (vm != null) {
					// Organization name, else its e-mail, else the "not logged in" text
					CurrentlyLoggedInUser user = (CurrentlyLoggedInUser) vm.currentUser.getValue();
					OrganizationData orgData;
					// Example: a user whose organization has a null name but an e-mail shows the
					// e-mail; a null user or null organization data shows the not-logged-in
					// string.
					if (user == null || (orgData = user.getOrgData()) == null || (userName = orgData.getName()) == null) {
						CurrentlyLoggedInUser fallbackUser = (CurrentlyLoggedInUser) vm.currentUser.getValue();
						OrganizationData fallbackOrg;
						if (fallbackUser != null && (fallbackOrg = fallbackUser.getOrgData()) != null) {
							userName = fallbackOrg.getEmail();
						} else {
							userName = null;
						}
						if (userName == null) {
							userName = farm.soft.cadastre.outline.Outline.getString(2131886643,
									"FieldsApp.application.ge\u2026ng.profile_not_logged_in)");
						}
					}

					// The same name-then-e-mail lookup, without the text fallback, decides login
					// state: hasUser is true only when a name or e-mail exists.
					CurrentlyLoggedInUser shownUser = (CurrentlyLoggedInUser) vm.currentUser.getValue();
					OrganizationData shownOrg;
					String displayName;
					if (shownUser == null || (shownOrg = shownUser.getOrgData()) == null || (displayName = shownOrg.getName()) == null) {
						CurrentlyLoggedInUser emailUser = (CurrentlyLoggedInUser) vm.currentUser.getValue();
						if (emailUser != null) {
							OrganizationData emailOrg = emailUser.getOrgData();
							if (emailOrg != null) {
								displayName = emailOrg.getEmail();
							} else {
								displayName = null;
							}
						} else {
							displayName = null;
						}
					}
					hasUser = displayName != null;

					historyClickListener = historyClick;
					if (historyClickListener == null) {
						// Kind codes select the branch in MenuClickListener.onClick; 12 has no
						// case there and falls to the default, the history list.
						historyClickListener = new MenuClickListener(12);
						historyClick = historyClickListener;
					}
					// Reassigned on every bind so cached listeners always act on the current view
					// model.
					historyClickListener.presenter = vm;

					clearCacheClickListener = clearCacheClick;
					if (clearCacheClickListener == null) {
						clearCacheClickListener = new MenuClickListener(3);
						clearCacheClick = clearCacheClickListener;
					}
					clearCacheClickListener.presenter = vm;

					cacheUsage = TorvaVioViewModel.cacheUsagePercent();

					kadastrClickListener = kadastrClick;
					if (kadastrClickListener == null) {
						kadastrClickListener = new MenuClickListener(4);
						kadastrClick = kadastrClickListener;
					}
					kadastrClickListener.presenter = vm;

					profileClickListener = profileClick;
					if (profileClickListener == null) {
						profileClickListener = new MenuClickListener(5);
						profileClick = profileClickListener;
					}
					profileClickListener.presenter = vm;

					drrpClickListener = drrpClick;
					if (drrpClickListener == null) {
						drrpClickListener = new MenuClickListener(6);
						drrpClick = drrpClickListener;
					}
					drrpClickListener.presenter = vm;

					savedClickListener = savedClick;
					if (savedClickListener == null) {
						savedClickListener = new MenuClickListener(7);
						savedClick = savedClickListener;
					}
					savedClickListener.presenter = vm;

					invokeClickListener = invokeClick;
					if (invokeClickListener == null) {
						invokeClickListener = new MenuClickListener(8);
						invokeClick = invokeClickListener;
					}
					invokeClickListener.presenter = vm;

					settingsClickListener = settingsClick;
					if (settingsClickListener == null) {
						settingsClickListener = new MenuClickListener(9);
						settingsClick = settingsClickListener;
					}
					settingsClickListener.presenter = vm;

					starredClickListener = starredClick;
					if (starredClickListener == null) {
						starredClickListener = new MenuClickListener(10);
						starredClick = starredClickListener;
					}
					starredClickListener.presenter = vm;

					kadastrChecked = vm.kadastrEnabled;

					adsClickListener = adsClick;
					if (adsClickListener == null) {
						adsClickListener = new MenuClickListener(11);
						adsClick = adsClickListener;
					}
					adsClickListener.presenter = vm;

					actionClickListener = actionClick;
					if (actionClickListener == null) {
						actionClickListener = new MenuClickListener(0);
						actionClick = actionClickListener;
					}
					actionClickListener.presenter = vm;

					loginClickListener = loginClick;
					if (loginClickListener == null) {
						loginClickListener = new MenuClickListener(1);
						loginClick = loginClickListener;
					}
					loginClickListener.presenter = vm;

					newsClickListener = newsClick;
					if (newsClickListener == null) {
						newsClickListener = new MenuClickListener(2);
						newsClick = newsClickListener;
					}
					newsClickListener.presenter = vm;
				}
				// With a null view model hasUser stays false, so noUser becomes true.
				noUser = !hasUser;
			}

			ObservableBoolean cacheUsedField = null;
			if (vm != null) {
				cacheUsedField = vm.observableState;
			}
			// Re-registering slot 1 each pass moves the observer onto the current view model's
			// observableState.
			updateRegistration(1, cacheUsedField);

			boolean cacheUsed = cacheUsedField != null ? cacheUsedField.get() : false;
			if ((dirtyFlags & 0x7L) != 0L) {
				dirtyFlags |= cacheUsed ? 0x10L : 0x8L;
			}
			// 0 is View.VISIBLE and 8 is View.GONE, so actionRow shows only while observableState
			// is true; a null field counts as false.
			actionVisibility = cacheUsed ? 0 : 8;
		}

		// These writes use values computed only in the 0x5 branch; on a bare 0x2 they are skipped,
		// so the listeners and texts bound earlier stay in place.
		if ((dirtyFlags & 0x5L) != 0L) {
			Logger.setText(cacheUsageText, cacheUsage);
			invokeRow.setOnClickListener(invokeClickListener);
			starredRow.setOnClickListener(starredClickListener);
			savedRow.setOnClickListener(savedClickListener);
			historyRow.setOnClickListener(historyClickListener);
			drrpRow.setOnClickListener(drrpClickListener);
			newsRow.setOnClickListener(newsClickListener);
			settingsRow.setOnClickListener(settingsClickListener);
			adsRow.setOnClickListener(adsClickListener);
			actionRow.setOnClickListener(actionClickListener);
			// loginRow and profileArrow follow hasUser while kadastrArrow gets the opposite flag.
			loginRow.setVisibility(BillingState.toVisibility(hasUser));
			loginRow.setOnClickListener(loginClickListener);
			kadastrArrow.setVisibility(BillingState.toVisibility(noUser));
			profileArrow.setVisibility(BillingState.toVisibility(hasUser));
			kadastrRow.setOnClickListener(kadastrClickListener);
			BillingState.setChecked(kadastrSwitch, kadastrChecked);
			// The row and the toggle row share one listener, so tapping either flips the kadastr
			// state.
			kadastrToggleRow.setOnClickListener(kadastrClickListener);
			clearCacheLabel.setOnClickListener(clearCacheClickListener);
			Logger.setText(userNameText, userName);
			profileLayout.setOnClickListener(profileClickListener);
		}
		if ((dirtyFlags & 0x7L) != 0L) {
			// Applied for any of 0x1, 0x2 or 0x4, since observableState can change without the
			// view model changing.
			actionRow.setVisibility(actionVisibility);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		// Sets only 0x4, which both the 0x5 and 0x7 groups include, so the next executeBindings
		// recomputes and writes everything.
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void setViewModel(TorvaVioViewModel newValue) {
		updateRegistration(0, newValue);
		this.viewModel = newValue;
		// Setting 0x1 before requesting a rebind makes the next executeBindings recompute the user
		// text and listeners.
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		requestRebind();
	}
	/**
	 * Returns false for every id, so the view model can only be set through setViewModel.
	 */
	@Override public boolean setVariable(int variableId, Object variable) { return false; }
}
