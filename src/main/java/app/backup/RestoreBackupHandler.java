/*
 * Two-argument callback whose kind decides how target and both arguments are read. Kind 0 treats
 * target as the backup activity and the arguments as a Drive file id and name, and shows a
 * confirmation dialog before any restore. Any other kind treats target as a KadastrMapController
 * and, when the second argument is non-null, posts a KadastrLoadAction with it to the main thread.
 */
package app.backup;

import app.cadastre.map.KadastrLoadAction;
import app.cadastre.map.KadastrMapController;
import app.geo.GeoMultiHelper;
import app.map.AppUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RestoreBackupHandler extends Lambda implements Function2 {

   public final int kind;
   public final Object target;

   public RestoreBackupHandler(Object target, int kind) {
      super(2);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            String fileId = (String) first;
            String filename = (String) second;

            FragmentActivity activity = (BackupActivity) target;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The restore request is only stored on the dialog here; this method does not run it.
            GeoMultiHelper request = new GeoMultiHelper(5, activity, fileId);
            BackupDialogFragment dialog = new BackupDialogFragment();
            dialog.request = request;
            // The file name is what the dialog displays, so the user sees which backup they are
            // confirming.
            dialog.message = filename;
            // The tag lets the fragment manager find this dialog again by name.
            dialog.show(supportFragmentManager, "CONFIRM_RESTORE_BACKUP_DIALOG");
            return unit;
         }
         default: {
            ((Boolean) first).booleanValue();
            GlobalCadInfo info = (GlobalCadInfo) second;
            // A null info means there is nothing to load, so the map is left unchanged.
            if (info != null) {
               KadastrMapController controller = (KadastrMapController) target;
               AppUtils.runOnMainThread(controller, new KadastrLoadAction(controller, info, 0));
            }
            return unit;
         }
      }
   }
}
