/*
 * Watches one activity while it is relaunched. started is set when that exact instance starts, and
 * destroyed is set when it is destroyed. After destruction the reference is cleared, so the pause
 * check matches by hash code.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Plays androidx.core's ActivityRecreator.LifecycleCheckCallbacks: notes whether the relaunched activity got as far as started or was destroyed.
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    public final int recreatingHashCode;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
        // Captured now because activity is set to null on destroy, and onActivityPaused still
        // needs to recognise the instance.
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Sets stopQueued at most once, and only after a destroy with no start.
        if (destroyed && !stopQueued && !started && a.hashCode() == recreatingHashCode) {
            stopQueued = true;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
            destroyed = true;
        }
    }
}
