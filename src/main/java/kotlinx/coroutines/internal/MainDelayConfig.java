/*
 * Static setup that reads the kotlinx.coroutines.main.delay system property once, at class load.
 * Only when the property parses as true does it initialise the default and main dispatchers;
 * otherwise it touches DefaultExecutor. INIT_STATE is 0 whichever branch runs.
 */
package kotlinx.coroutines.internal;

public abstract class MainDelayConfig {
    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
        int i = kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
        boolean booleanValue;
        String property = null;
        try {
            // A SecurityException leaves the property null, which counts as off.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // The option is off unless the property is present and set to true.
        if (property != null) {
            // parseBoolean ignores case, so "TRUE" turns it on while "yes" or "1" does not.
            booleanValue = Boolean.parseBoolean(property);
        } else {
            booleanValue = false;
        }
        if (!booleanValue) {
            kotlinx.coroutines.DefaultExecutor missingMainDispatcher = kotlinx.coroutines.DefaultExecutor.INSTANCE;
        } else {
            kotlinx.coroutines.CoroutineDispatcher mainDispatcherFactory = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher2 = mainDispatcher.getImmediate();
            if (!(mainDispatcher instanceof kotlinx.coroutines.Delay)) {
                kotlinx.coroutines.DefaultExecutor missingMainDispatcher2 = kotlinx.coroutines.DefaultExecutor.INSTANCE;
            }
        }
    }
}
