package sources;

/**
 * Marker for the class that names the recorded log file.
 */
public interface LogFileSource {
}
