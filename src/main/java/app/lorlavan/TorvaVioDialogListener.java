/*
 * Answers a dialog button on the measuring screen with one of three actions chosen by kind: open
 * this app's system settings page, return to login, or show a short toast.
 */
package app.lorlavan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.login.LoginActivity;

public final class TorvaVioDialogListener implements DialogInterface.OnClickListener {
    public final FieldMeasureActivity activity;
    public final int kind;

    public TorvaVioDialogListener(FieldMeasureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // Opens the system settings page of this app
                FieldMeasureActivity activity = this.activity;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // fromParts builds a package URI naming this app, which tells the settings screen
                // which app's details to show.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
                activity.startActivity(intent);
                return;
            case 1:
                FieldMeasureActivity activity2 = this.activity;
                // Only this case dismisses the dialog explicitly, before navigating away.
                dialog.dismiss();
                Intent intent2 = new Intent(activity2.getBaseContext(), LoginActivity.class);
                // CLEAR_TOP with SINGLE_TOP finishes activities above an existing LoginActivity
                // and reuses that instance instead of stacking a new one.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity2.startActivity(intent2);
                return;
            default:
                FieldMeasureActivity activity3 = this.activity;
                // Any kind other than 0 and 1 lands here.
                Toast.makeText(activity3.getApplicationContext(), activity3.getString(2131886110), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
