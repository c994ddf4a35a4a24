/*
 * Watches work that needs a metered network. hasConstraint picks specs whose required network type
 * is METERED. isConstrained treats a NetworkState as blocking unless it is connected and, on API
 * 26 or later, also metered.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.impl.model.WorkSpec;
import app.receiver.ConstraintTrackers;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.Logger;

public final class NetworkMeteredController extends ConstraintController {

    /**
     * Logger tag prefixed by WorkManager's Logger.tagWithPrefix.
     */
    public static final String TAG;
    static {
        TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }
    public NetworkMeteredController(ConstraintTrackers constraintTrackers) {
        super(constraintTrackers);
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean hasConstraint(WorkSpec workSpecEntry) {
        return workSpecEntry.constraints.getRequiredNetworkType() == androidx.work.NetworkType.METERED;
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isConstrained(Object obj) {
        NetworkState constraintsState = (NetworkState) obj;
        if (Build.VERSION.SDK_INT >= 26) {
            // For example, a connected but unmetered state returns true, so that work stays
            // blocked.
            return !constraintsState.isConnected() || !constraintsState.isMetered();
        } else {
            Logger logger = Logger.get();
            String str = TAG;
            // Below API 26 meteredness is ignored, and this debug line is written on every check.
            logger.debug(str, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !constraintsState.isConnected();
        }
    }
}
