/*
 * Finds hidden Activity fields and ActivityThread methods by reflection, once, when the class
 * loads. Each lookup catches any Throwable and yields null, so every field may be null and callers
 * must check it first.
 */
package app.compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

// Plays androidx.core's ActivityRecreator: the reflected ActivityThread members used to relaunch an activity before API 28.
public final class ActivityRelauncher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static fields initialise in the order written, so this must come before the method lookups;
     * otherwise findMethod would see null and return null for all of them.
     */
    public static final Class<?> activityThreadClass = findClass();
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /**
     * Two overloads of performStopActivity are tried, one with a trailing String and one without,
     * because only one may exist on a given platform.
     */
    public static final Method performStopMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopLegacyMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only on API 26 and 27; on any other level this stays null.
     */
    public static final Method requestRelaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRelauncher() {
    }

    private static Class<?> findClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            // Needed to read private fields such as mToken.
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
