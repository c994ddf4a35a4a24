package app.receiver;

// WorkManager role: ConstraintTracker (one shared state, its listeners, start and stop of tracking).

import app.work.constraints.ConstraintController;

import androidx.work.Logger;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ConstraintTrackers {
    public static final String f = Logger.tagWithPrefix("ConstraintTracker");
    public final Object c = new Object();
    public final Set d = new LinkedHashSet();
    public Object e;

    /** Reads the current state, before tracking starts. */
    public abstract Object a();

    /** Starts tracking; called when the first controller registers. */
    public abstract void d();

    /** Stops tracking; called when the last controller leaves. */
    public abstract void stopTracking();

    /** Unregisters the controller and stops tracking when none is left. */
    public final void b(ConstraintController controller) {
        synchronized (c) {
            if (d.remove(controller) && d.isEmpty()) {
                stopTracking();
            }
        }
    }
}
