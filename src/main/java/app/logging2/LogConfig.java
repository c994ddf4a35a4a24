package app.logging2;

// XLog role: Platform (the Android platform is the default one).
public abstract class LogConfig {
    public static final LogConfig defaults = new DefaultLogConfig();

    public abstract void warnAlreadyInitialized();

    public abstract String getLineSeparator();
}
