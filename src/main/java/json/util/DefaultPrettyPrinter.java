package json.util;

import java.io.Serializable;

public final class DefaultPrettyPrinter implements Z0.k_2, Serializable {
    public static final b1.h_2 NO_POOL;
    public final DefaultIndenter indenter;
    /**
     * Transient, so a deserialized printer starts again at level 0.
     */
    public transient int indentLevel;
    public final boolean indentObjects;
    public final b1.h_2 pool;
    public final NoOpSerializable separators;
    public final String colonSeparator;

    public DefaultPrettyPrinter() {
        indenter = DefaultIndenter.SYSTEM_LF_INSTANCE;
        indentObjects = true;
        pool = NO_POOL;
        separators = Z0.k_2.b;
        colonSeparator = " : ";
    }

    /**
     * The level drops before indenting so the closing brace sits at the parent level; an empty
     * object gets one space before the brace instead of a new line.
     */
    public final void writeEndObject(c1.a_2 jg, int propCount) {
        DefaultIndenter indenter = this.indenter;
        --indentLevel;
        int level = indentLevel;
        if (propCount > 0) {
            indenter.writeIndentation(jg, level);
        } else {
            jg.Q(' ');
        }

        jg.Q('}');
    }

    static {
        NO_POOL = new b1.h_2();
    }
}
