/*
 * Dialog button listener that closes the dialog and then opens the system location source
 * settings, started for a result with request code 0 on the stored activity.
 */
package app.map;

import android.content.DialogInterface;
import android.content.Intent;

import ui.BaseActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {


    public final BaseActivity activity;

    public LocationSettingsClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {


        dialogInterface.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        activity.startActivityForResult(intent, 0);
    }
}
