/*
 * Handles the two buttons of BackupDialogFragment. Kind 0 just closes the dialog; any other kind
 * first starts a backup import on a background thread when the fragment holds a request, then
 * closes it.
 */
package app.backup;

import android.view.View;

import app.geo.GeoMultiHelper;
import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

public final class BackupDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BackupDialogFragment owner;

    public BackupDialogClickListener(BackupDialogFragment backupDialogFragment, int i) {
        this.kind = i;
        this.owner = backupDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                GeoMultiHelper request = this.owner.request;
                // With no request, the confirm button acts like cancel. request.data must be a
                // BackupActivity and request.extra a String, or the casts throw, and getClass()
                // throws NullPointerException if data is null.
                if (request != null) {
                    int noCode = BackupActivity.NO_CODE;
                    BackupActivity backupActivity = (BackupActivity) request.data;
                    backupActivity.getClass();
                    AppUtils.runOnBackgroundThread(backupActivity, new DriveBackupImporter(backupActivity, (String) request.extra));
                }
                this.owner.dismiss();
                return;
        }
    }
}
