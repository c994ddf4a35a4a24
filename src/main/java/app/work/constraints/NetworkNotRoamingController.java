package app.work.constraints;

import android.os.Build;

import app.kml.WorkSpecEntry;
import app.receiver.ConstraintTrackers;

import tracking.ConstraintsState;

import androidx.work.Logger;

/**
 * Watches work specs whose network type is 4.
 */
public final class NetworkNotRoamingController extends ConstraintController {

    public static final String TAG;
    static {
        TAG = Logger.e("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTrackers constraintTrackers) {
        super(constraintTrackers);
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isConstraintMet(WorkSpecEntry workSpecEntry) {
        return workSpecEntry.j.a == 4;
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isMetForState(Object obj) {
        ConstraintsState constraintsState = (ConstraintsState) obj;
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above, met only when both a and d are set. Older versions check only
            // the connection and log the message below on every call.
            if (constraintsState.a && constraintsState.d) {
                return false;
            }
            return true;
        }
        Logger logger = Logger.c();
        String str = TAG;
        logger.a(str, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
        return !constraintsState.a;
    }
}
