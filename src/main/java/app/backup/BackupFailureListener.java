/*
 * Reacts to a failed Play services task on the backup screen by resetting whichever busy indicator
 * is showing, showing a short toast and returning the activity to its settings state. The kind
 * given at construction picks the branch, and both branches end by calling openSettings on the
 * same activity.
 */
package app.backup;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnFailureListener;

import app.ui.binding.ListBinding;
import app.map.AppUtils;
import app.map.ShareFileUtils;
import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

public final class BackupFailureListener implements OnFailureListener {

   /**
    * Fixed per instance, so one class can serve several failure sites by passing a different
    * value; only 0 has its own case and every other value takes the default branch.
    */
   public final int kind;
   public final BackupActivity activity;

   public BackupFailureListener(BackupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onFailure(Exception e) {
      BackupActivity activity = this.activity;
      switch (this.kind) {
         // Kind 0 hides the inline progress bar. Any other kind dismisses the
         // loading dialog instead, and builds the toast text from a string resource plus the
         // exception's localized message.
         case 0:
            ListBinding binding = activity.binding;
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(AppUtils.getApplication(), 2131886121, Toast.LENGTH_SHORT).show();
            activity.openSettings();
            return;
         default:
            // The toast text is the resource string directly followed by the exception's message,
            // with no separator added here; the localized message is passed to concat unchanged.
            Toast.makeText(AppUtils.getApplication(), farm.soft.cadastre.outline.Outline.concat(activity.getString(2131886120), e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The dialog is dismissed in the same callback that shows the toast, so it is gone
            // before openSettings runs.
            ShareFileUtils.dismissLoadingDialog(supportFragmentManager);
            activity.openSettings();
            return;
      }
   }
}
