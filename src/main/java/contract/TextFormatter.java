package contract;

/** Turns one line of text into the form the screen shows. */
public interface TextFormatter {
    String normalize(String line);
}
