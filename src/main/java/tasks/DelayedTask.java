/*
 * A Runnable that writes the app's baseline profile through ProfileInstaller on a new
 * single-thread executor, so the write runs off the thread that calls run().
 */
package tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// ProfileInstaller role (ProfileInstallerInitializer.installAfterDelay): the delayed step that writes the app's
// baseline profile on a background thread.
public final class DelayedTask implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> ProfileInstaller.writeProfile(appContext));
        // shutdown lets the already queued write finish while refusing new tasks, so the
        // executor's thread ends once the write is done.
        executor.shutdown();
    }
}
