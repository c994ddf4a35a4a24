package errors;

/** input-mask's FormatError role: the mask format is wrong. */
public final class FormatException extends Exception {
    public FormatException() {
        super("Wrong mask format");
    }
}
