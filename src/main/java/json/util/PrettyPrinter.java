package json.util;

// jackson-core role: PrettyPrinter (only the shared default separators are used here).

public interface PrettyPrinter {
    NoOpSerializable DEFAULT_SEPARATORS = new NoOpSerializable();
}
