/*
 * Covers five constraints with one controller, chosen by the constraintType passed in: 0 charging,
 * 1 battery not low, 2 connected network, 3 unmetered network, and any other value storage not
 * low. hasConstraint and isConstrained switch on the same type. The state object must therefore be
 * a Boolean for 0, 1 and the default case, and a NetworkState for 2 and 3.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;
import app.receiver.ConstraintTrackers;

import androidx.work.impl.constraints.NetworkState;

public final class WorkConstraintVariant extends ConstraintController {
    public final int constraintType;


    public WorkConstraintVariant(ConstraintTrackers constraintTrackers, int type) {
        super(constraintTrackers);
        this.constraintType = type;
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean hasConstraint(WorkSpec workSpecEntry) {
        switch (this.constraintType) {
            case 0:
                return workSpecEntry.constraints.requiresCharging();
            case 1:
                return workSpecEntry.constraints.requiresBatteryNotLow();
            case 2:
                return workSpecEntry.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = workSpecEntry.constraints.getRequiredNetworkType();
                // && binds tighter than ||, so UNMETERED always matches, while
                // TEMPORARILY_UNMETERED matches only on API 30 or later.
                return networkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
            default:
                // Any type outside 0 to 3, such as 4 or -1, falls through to storage.
                return workSpecEntry.constraints.requiresStorageNotLow();
        }
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isConstrained(Object obj) {
        switch (this.constraintType) {
            case 0:
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                NetworkState constraintsState = (NetworkState) obj;
                if (Build.VERSION.SDK_INT >= 26) {
                    // From API 26 a connected network that is not validated still blocks the work;
                    // earlier versions check the connection only.
                    return !constraintsState.isConnected() || !constraintsState.isValidated();
                }
                return !constraintsState.isConnected();
            case 3:
                NetworkState constraintsState2 = (NetworkState) obj;
                // No API check here: the work runs only on a connected, unmetered network, so a
                // connected metered state returns true.
                return !constraintsState2.isConnected() || constraintsState2.isMetered();
            default:
                return !((Boolean) obj).booleanValue();
        }
    }


}
