package app.dispatch;

import android.app.Application;

import app.compat.RecreateCallbacks;

// Plays the Runnables that androidx.core's ActivityRecreator posts: kind 16 records the recreating token, kind 17 unregisters the callbacks.
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;
    public final boolean flag;

    public PostedAction(Object target, int kind, Object arg, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((RecreateCallbacks) target).currentlyRecreatingToken = arg;
        } else {
            ((Application) target).unregisterActivityLifecycleCallbacks((RecreateCallbacks) arg);
        }
    }
}
