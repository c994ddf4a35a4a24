/*
 * Hands one lifecycle event to a registry when run; each instance delivers its event at most once,
 * however often it is run.
 */
package app.kml;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

// Lifecycle-library role: hands one lifecycle event to a registry, once (ServiceLifecycleDispatcher's runnable).
public final class LifecycleDispatchRunnable implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean wasExecuted;

    public LifecycleDispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        // The flag is set only after handling, so if handleLifecycleEvent throws, a later run
        // tries again.
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
