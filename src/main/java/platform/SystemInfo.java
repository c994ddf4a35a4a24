package platform;

// Logging-library role: the platform's line separator.
public final class SystemInfo {
    public static final String LINE_SEPARATOR = System.lineSeparator();

    private SystemInfo() {}
}
