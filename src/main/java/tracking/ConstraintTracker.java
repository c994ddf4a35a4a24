package tracking;

// WorkManager role: WorkConstraintsTracker (asks every constraint controller about a work spec id).

import app.work.constraints.ConstraintController;

import androidx.work.Logger;

import java.util.List;

public final class ConstraintTracker {
    public static final String d = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintCallback a;
    public final Object c = new Object();
    public final ConstraintController[] controllers;

    public ConstraintTracker(ConstraintCallback callback, ConstraintController... controllers) {
        this.a = callback;
        this.controllers = controllers;
        for (ConstraintController controller : controllers) {
            controller.callback = this;
        }
    }

    /** False as soon as one controller holds the id back under its current state. */
    public final boolean a(String workSpecId) {
        synchronized (c) {
            for (ConstraintController controller : controllers) {
                Object state = controller.currentState;
                if (state != null && controller.isConstrained(state) && controller.workSpecIds.contains(workSpecId)) {
                    Logger.get().debug(d, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /** Passes the ids whose constraint is not met to the callback. */
    public final void b(List workSpecIds) {
        synchronized (c) {
            if (a != null) {
                a.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }
}
