/*
 * Reads the default config's line separator once, at class initialization.
 */
package app.logging2;

public abstract class LineSeparators {

    public static final String lineSeparator = LogConfig.defaults.getLineSeparator();
}
