package kotlinx.coroutines.internal;

public abstract class MainDelayConfig {
    public static final int INIT_STATE;

    static {
        // INIT_STATE is always 0; nothing later in the block changes it.
        INIT_STATE = 0;
        int i = S2.r_2.a;
        boolean booleanValue;
        String property = null;
        // A SecurityException leaves property null, so a restricted environment behaves like an
        // unset property.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // The option is off unless the property is present and set to true.
        if (property != null) {
            booleanValue = Boolean.parseBoolean(property);
        } else {
            booleanValue = false;
        }
        if (!booleanValue) {
            Q2.v_2 missingMainDispatcher = Q2.v_2.m;
        } else {
            // These reads only force the classes holding them to initialize; the values are not
            // kept.
            T2.d_2 mainDispatcherFactory = Q2.A_2.a;
            R2.c_2 mainDispatcher = S2.m_2.a;
            R2.c_2 mainDispatcher2 = mainDispatcher.j;
            if (!(mainDispatcher instanceof Q2.y_2)) {
                Q2.v_2 missingMainDispatcher2 = Q2.v_2.m;
            }
        }
    }
}
