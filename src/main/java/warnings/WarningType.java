package warnings;

/** What a refused permission was needed for (FILE: reading a chosen file). */
public enum WarningType {
    FILE
}
