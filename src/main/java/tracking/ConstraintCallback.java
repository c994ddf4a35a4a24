package tracking;

// WorkManager role: WorkConstraintsCallback.

import java.util.List;

public interface ConstraintCallback {
    /** All constraints of these work spec ids are met. */
    void f(List workSpecIds);

    /** Some constraint of these work spec ids is not met. */
    void onAllConstraintsNotMet(List workSpecIds);
}
