package app.work.constraints;

import android.os.Build;

import app.kml.WorkSpecEntry;
import app.receiver.ConstraintTrackers;

import tracking.ConstraintsState;

/**
 * One controller for several constraints. constraintType picks both the work spec flag that is
 * checked and the tracker-state test that is applied.
 */
public final class WorkConstraintVariant extends ConstraintController {
    public final int constraintType;


    public WorkConstraintVariant(ConstraintTrackers constraintTrackers, int type) {
        super(constraintTrackers);
        this.constraintType = type;
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isConstraintMet(WorkSpecEntry workSpecEntry) {
        // Any type outside 0 to 3 falls through to the default branch.
        switch (this.constraintType) {
            case 0:
                return workSpecEntry.j.b;
            case 1:
                return workSpecEntry.j.d;
            case 2:
                return workSpecEntry.j.a == 2;
            case 3:
                int networkType = workSpecEntry.j.a;
                // Network type 6 counts only on API 30 and above. Older versions accept only 3.
                return networkType == 3 || Build.VERSION.SDK_INT >= 30 && networkType == 6;
            default:
                return workSpecEntry.j.e;
        }
    }

    @Override // app.work.constraints.ConstraintController
    public final boolean isMetForState(Object obj) {
        switch (this.constraintType) {
            case 0:
                // For Boolean states the constraint is unmet while the value is false.
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                ConstraintsState constraintsState = (ConstraintsState) obj;
                if (Build.VERSION.SDK_INT >= 26) {
                    // Unmet when a is false, or, on API 26 and above, when b is false. Older
                    // versions ignore b.
                    return !constraintsState.a || !constraintsState.b;
                }
                return !constraintsState.a;
            case 3:
                ConstraintsState constraintsState2 = (ConstraintsState) obj;
                // Unmet when a is false or c is set.
                return !constraintsState2.a || constraintsState2.c;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }


}
