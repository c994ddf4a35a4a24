package app.work.constraints;

import android.os.Build;

import app.kml.WorkSpecEntry;
import app.receiver.ConstraintTrackers;

import tracking.ConstraintsState;

import androidx.work.Logger;

/**
 * Watches work specs whose network type is 5.
 */
public final class NetworkMeteredController extends ConstraintController {

    public static final String TAG;
    static {
        TAG = Logger.e("NetworkMeteredCtrlr");
    }
    public NetworkMeteredController(ConstraintTrackers constraintTrackers) {
        super(constraintTrackers);
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isConstraintMet(WorkSpecEntry workSpecEntry) {
        return workSpecEntry.j.a == 5;
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isMetForState(Object obj) {
        ConstraintsState constraintsState = (ConstraintsState) obj;
        // On API 26 and above, unmet when not connected or when c is false. Older versions check
        // only the connection, and the message below is logged on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            return !constraintsState.a || !constraintsState.c;
        } else {
            Logger logger = Logger.c();
            String str = TAG;
            logger.a(str, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !constraintsState.a;
        }
    }
}
