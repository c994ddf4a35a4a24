/*
 * Handles two toolbar buttons for the host FieldMeasureActivity of a KadastrListAdapter. Both do
 * nothing when the adapter has no activity. Kind 0 shows a MapActionsDialog whose four callbacks
 * are TorvaVioMenuAction variants 12 to 15 bound to the host. Any other kind logs an analytics
 * event and opens OrderActivity, passing the cadastral number, the user name and the email as
 * extras.
 */
package app.cadastre.map;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.lorlavan.TorvaVioMenuAction;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.orderservice.OrderActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

public final class ToolbarClickListener implements View.OnClickListener {

   // 0 opens the map actions dialog, any other value opens the land management order screen.
   public final int kind;
   public final KadastrListAdapter fragment;
   
   public ToolbarClickListener(KadastrListAdapter fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }
   
   @Override
   public final void onClick(View view) {
      if (this.kind != 0) {
         FieldMeasureActivity activity = this.fragment.activity;
         if (activity != null) {
            FieldMeasureActivity context = activity;
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            // The event is logged with no parameters before the intent is built.
            analytics.logEvent("ClickLandManagementService", null);
            String cadNumberKey = "cadnumber";
            Intent intent = new Intent(context, OrderActivity.class);
            // Requires the activity's cadInfo to be set, because the cadastral number is read from
            // it.
            String cadNumber = context.cadInfo.getCadastralNumber();
            intent.putExtra(cadNumberKey, cadNumber);
            UserManager manager = UserManager.INSTANCE;
            OrganizationData currentUser = manager.getCurrentUser();
            String userNameKey = "username";
            // With no signed-in user, name and email are put as null extras, so OrderActivity
            // receives the same keys in every case.
            String userName = currentUser != null ? currentUser.getName() : null;
            intent.putExtra(userNameKey, userName);
            OrganizationData currentUserForEmail = manager.getCurrentUser();
            String emailKey = "email";
            String email = currentUserForEmail != null ? currentUserForEmail.getEmail() : null;
            intent.putExtra(emailKey, email);
            // Together with SINGLE_TOP, an OrderActivity already in the task is brought to the top
            // and gets the intent through onNewIntent, and activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
         }
      } else {
         FieldMeasureActivity activity = this.fragment.activity;
         if (activity != null) {
            FieldMeasureActivity host = activity;
            TorvaVioMenuAction navigationAction = new TorvaVioMenuAction(host, 12);
            TorvaVioMenuAction favoriteAction = new TorvaVioMenuAction(host, 13);
            TorvaVioMenuAction coordinateAction = new TorvaVioMenuAction(host, 14);
            TorvaVioMenuAction shareAction = new TorvaVioMenuAction(host, 15);
            MapActionsDialog dialog = new MapActionsDialog();
            // Each of the four dialog callbacks is a separate TorvaVioMenuAction bound to the same
            // host.
            dialog.navigationCallback = navigationAction;
            dialog.favoriteCallback = favoriteAction;
            dialog.coordinateCallback = coordinateAction;
            dialog.shareCallback = shareAction;
            FragmentManager fragmentManager = host.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This show overload adds the dialog to the given transaction and commits it. The tag
            // identifies the dialog in the fragment manager.
            dialog.show(transaction, "KadastrNavigationFragmentDialog");
         }

      }

   }
}
