package tracing;

// Logging-library role: stack frames of classes under this prefix belong to the logger itself.
public final class StackTraceUtil {
    public static final String LOGGER_PACKAGE = "app.geo.GeoMultiHelper";

    private StackTraceUtil() {}
}
