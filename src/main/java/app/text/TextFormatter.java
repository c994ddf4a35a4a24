package app.text;

/** Turns a stored DRRP status into the text the screen shows. */
public interface TextFormatter {
    String format(String status);
}
