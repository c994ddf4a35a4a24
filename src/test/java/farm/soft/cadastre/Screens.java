package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a test opened: closed before the databases, so that no list refresh runs into the close. Also the
 * tests' wait for what the app does off the main thread.
 */
final class Screens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    void close() throws InterruptedException {
        for (ActivityController<?> s : opened) s.pause().stop().destroy();
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits up to 5 s, draining the main looper, until done holds (asked once a round); fails with what otherwise. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(what, ok);
    }
}
