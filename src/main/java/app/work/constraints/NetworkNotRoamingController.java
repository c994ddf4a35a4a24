/*
 * Watches work that must run on a network that is not roaming. hasConstraint picks specs whose
 * required network type is NOT_ROAMING. isConstrained blocks unless the state is connected and, on
 * API 24 or later, also not roaming.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.impl.model.WorkSpec;
import app.receiver.ConstraintTrackers;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.Logger;

public final class NetworkNotRoamingController extends ConstraintController {

    public static final String TAG;
    static {
        TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTrackers constraintTrackers) {
        super(constraintTrackers);
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean hasConstraint(WorkSpec workSpecEntry) {
        return workSpecEntry.constraints.getRequiredNetworkType() == androidx.work.NetworkType.NOT_ROAMING;
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isConstrained(Object obj) {
        NetworkState constraintsState = (NetworkState) obj;
        if (Build.VERSION.SDK_INT >= 24) {
            // For example, a connected state that is roaming fails isNotRoaming and returns true,
            // which keeps the work blocked.
            if (constraintsState.isConnected() && constraintsState.isNotRoaming()) {
                return false;
            }
            return true;
        }
        Logger logger = Logger.get();
        String str = TAG;
        // Below API 24 roaming is ignored, and this debug line is written on every check.
        logger.debug(str, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
        return !constraintsState.isConnected();
    }
}
