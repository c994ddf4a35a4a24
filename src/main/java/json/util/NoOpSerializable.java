/*
 * Empty Serializable type; DefaultPrettyPrinter keeps one as its separators.
 */
package json.util;

import java.io.Serializable;

public final class NoOpSerializable implements Serializable {
}
