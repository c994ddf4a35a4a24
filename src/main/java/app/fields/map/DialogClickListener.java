/*
 * Serves as one click listener for three dialog uses, chosen by kind, and handler must be the
 * matching type or the cast fails. Kind 1 clears the accuracy override, turns GPS recording back
 * on and schedules MapCallback kind 4 through runOnBackgroundThread. Kind 0 sets the override and
 * clears the status text. Any other kind treats handler as a Context, dismisses the dialog and
 * opens DrrpActivity.
 */
package app.fields.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.map.AppUtils;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.drrp.DrrpActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent drrpIntent;
        switch (kind) {
            case 1:
                MeasureMapController controller = (MeasureMapController) handler;
                controller.isAccuracyOverride = false;
                controller.isGpsRecording = true;
                // Kind 4 reaches MapCallback's default branch, which sleeps for 15 s before
                // checking again, so it is handed to a background thread.
                AppUtils.runOnBackgroundThread(controller, new MapCallback(controller, 4));
                break;

            case 0:
                MeasureMapController ctrl = (MeasureMapController) handler;
                ctrl.isAccuracyOverride = true;
                ctrl.setDisplayText("");
                break;

            default:
                Intrinsics.checkNotNullParameter((Context) handler, "$ctx");
                dialog.dismiss();
                FieldsApp app = AppUtils.getApplication();
                drrpIntent = new Intent(app, DrrpActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing DrrpActivity in the task
                // instead of stacking a new one.
                drrpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                drrpIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((Context) handler).startActivity(drrpIntent);
                break;
        }
    }

    public DialogClickListener(Object handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
