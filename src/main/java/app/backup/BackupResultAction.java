/*
 * Result callback for the backup flow that shows a toast chosen by kind and, for most kinds,
 * returns the activity to its settings state. Background tasks post it through
 * AppUtils.runOnMainThread: the Drive lookup uses kind 0 when no KMZ files are found and kind 1
 * when the lookup throws. The upload task uses kind 5 after a successful upload, which lands in
 * the default branch. Kinds 2 and 3 only show a toast.
 */
package app.backup;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.ListBinding;
import app.map.AppUtils;
import app.map.ShareFileUtils;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackupResultAction extends Lambda implements Function0 {

   public final int kind;
   public final BackupActivity activity;

   public BackupResultAction(BackupActivity activity, int kind) {
      super(0);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Each case breaks rather than returns, so this single Unit is returned after the switch, as
      // Function0 requires a value.
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0:
            // Kinds 0, 1 and the default toast through the application context, while kinds 2 to 4
            // use the activity.
            Toast.makeText(AppUtils.getApplication(), 2131886498, Toast.LENGTH_SHORT).show();
            activity.openSettings();
            break;
         case 1:
            ListBinding binding = activity.binding;
            // Same reset as kind 0 of BackupFailureListener, which hides this bar and shows the
            // same resource string.
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(AppUtils.getApplication(), 2131886121, Toast.LENGTH_SHORT).show();
            activity.openSettings();
            break;
         case 2:
            Toast.makeText(activity, 2131886122, Toast.LENGTH_SHORT).show();
            break;
         case 3:
            Toast.makeText(activity, 2131886498, Toast.LENGTH_SHORT).show();
            break;
         case 4:
            Toast.makeText(activity, 2131886121, Toast.LENGTH_SHORT).show();
            activity.openSettings();
            break;
         default:
            Toast.makeText(AppUtils.getApplication(), 2131886124, Toast.LENGTH_SHORT).show();
            // The default branch is the only one here that dismisses the loading dialog; any
            // unlisted kind also ends up here.
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            ShareFileUtils.dismissLoadingDialog(supportFragmentManager);
            activity.openSettings();
      }

      return unit;
   }
}
