package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens a test opened: closed before the databases, so that no list refresh runs into the close. */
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
}
