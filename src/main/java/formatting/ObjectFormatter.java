package formatting;

// Logging-library role: turns an object (a thread, a stack trace, a bordered block) into log text.
public interface ObjectFormatter {
    String format(Object data);
}
