/*
 * Declares a one-method callback that turns any object into display text.
 */
package app.callbacks;

public interface ValueFormatter {
    String format(Object value);
}
