/*
 * Deferred actions on a MeasureMapController, selected by kind when invoke runs. Kinds 0 and 1
 * turn the map's location layer off and on. Kind 2 clears the measurement and its histories and
 * restarts FieldMeasureActivity. Kind 3 shows a two-button dialog wired to DialogClickListener
 * kinds 0 and 1. Any other kind waits 15 s, stops GPS recording, and then either posts kind 3 or
 * clears the status text. Because DialogClickListener kind 1 schedules the waiting kind again, the
 * wait and the dialog can repeat until the user picks the other button.
 */
package app.fields.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import kotlin.Unit;

import java.util.ArrayList;

public final class MapCallback extends Lambda implements Function0 {
    public final int kind;
    public final MeasureMapController controller;

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    controller.map.setMyLocationEnabled(false);
                    return Unit.INSTANCE;
                case 1:
                    controller.map.setMyLocationEnabled(true);
                    return Unit.INSTANCE;
                case 2:
                    {
                        MeasureMapController mc = controller;
                        // The controller is reset and both histories are cleared before the new
                        // activity starts. Launching and finishing are each skipped when activity
                        // is null.
                        mc.resetMeasurement(false);
                        ((ArrayList) mc.getUndoStack().extra).clear();
                        mc.lineHistory.clear();
                        Context context = mc.activity;
                        if (context != null) {
                            context.startActivity(new Intent(context, FieldMeasureActivity.class));
                        }

                        Activity activity = mc.activity;
                        if (activity != null) {
                            activity.finish();
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        MeasureMapController mc = controller;
                        try {
                            FieldMeasureActivity host = mc.hostActivity;
                            // No dialog is shown while the host is finishing. Any exception while
                            // building or showing it is logged and swallowed.
                            if (!host.isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                                builder.setTitle(host.getString(2131886235));
                                builder.setMessage(host.getString(2131886232));
                                // The positive button sets the accuracy override. The negative
                                // button resumes GPS recording and starts another 15 s wait.
                                builder.setPositiveButton(host.getString(2131886234), new DialogClickListener(mc, 0));
                                builder.setNegativeButton(host.getString(2131886233), new DialogClickListener(mc, 1));
                                builder.create().show();
                            }
                        } catch (Exception e) {
                            Log.d("LOG", "Exception on show IgnoreDialog");
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        // Blocks the calling thread for 15 s, which is why DialogClickListener
                        // hands this kind to a background thread.
                        Thread.sleep(15000L);
                        MeasureMapController mc = controller;
                        // The recording flag is cleared before the checks below.
                        mc.isGpsRecording = false;
                        checkFinishing:
                        {
                            try {
                                // A finishing host ends the callback with no change to the text.
                                // An exception from this check is ignored, and the decision below
                                // still runs.
                                if (mc.hostActivity.isFinishing()) {
                                    break checkFinishing;
                                }
                            } catch (Exception e) {
                            }
                            // The dialog comes back only when no override is set, the done toggle
                            // is on, and the last fix was worse than the threshold. It is posted
                            // to the main thread because this code runs on a background one.
                            if (!mc.isAccuracyOverride && mc.doneToggleState.get() && mc.pendingUpdate) {
                                AppUtils.runOnMainThread(mc, new MapCallback(mc, 3));
                            } else {
                                mc.setDisplayText("");
                            }
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged, so an InterruptedException from sleep
            // reaches the caller as itself.
            throw sneakyThrow(thrown);
        }
    }

    public MapCallback(MeasureMapController controller, int kind) {
        super(0);
        this.kind = kind;
        this.controller = controller;
    }

    // Rethrows checked exceptions such as the one from Thread.sleep without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates whatever its
        // type.
        throw (T) thrown;
    }
}
