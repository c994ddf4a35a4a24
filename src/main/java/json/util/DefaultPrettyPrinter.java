/*
 * Pretty-printer settings: a DefaultIndenter using the system line separator, a " : " separator
 * string and a transient indentLevel that is not serialized. writeEndObject closes a JSON object
 * using these settings.
 */
package json.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.io.SerializedString;

import java.io.IOException;
import java.io.Serializable;

public final class DefaultPrettyPrinter implements PrettyPrinter, Serializable {
    public static final SerializedString NO_POOL;
    public final DefaultIndenter indenter;
    public transient int indentLevel;
    public final boolean indentObjects;
    public final SerializedString pool;
    public final NoOpSerializable separators;
    public final String colonSeparator;

    public DefaultPrettyPrinter() {
        indenter = DefaultIndenter.SYSTEM_LF_INSTANCE;
        indentObjects = true;
        pool = NO_POOL;
        separators = PrettyPrinter.DEFAULT_SEPARATORS;
        colonSeparator = " : ";
    }

    /**
     * indentLevel drops before indenting, so the closing brace sits one level out from the
     * properties. At level 2 with properties it writes a newline, 2 spaces and the brace. With no
     * properties it writes a single space and then the brace.
     */
    public final void writeEndObject(JsonGenerator jg, int propCount) throws IOException {
        DefaultIndenter indenter = this.indenter;
        --indentLevel;
        int level = indentLevel;
        if (propCount > 0) {
            indenter.writeIndentation(jg, level);
        } else {
            jg.writeRaw(' ');
        }

        jg.writeRaw('}');
    }

    static {
        NO_POOL = new SerializedString(" ");
    }
}
