/*
 * Writes a line separator followed by two spaces per nesting level to a JsonGenerator, copying the
 * spaces in chunks from a prebuilt 32-space array. SYSTEM_LF_INSTANCE uses the system line
 * separator, or a plain newline if reading that property throws.
 */
package json.util;

public final class DefaultIndenter extends ThrowableUtils {
    public static final DefaultIndenter SYSTEM_LF_INSTANCE;
    public final char[] spaces = new char[32];
    public final int indentWidth = 2;
    public final String eol;

    public DefaultIndenter(String lf) {
        int offset = 0;

        for (int i = 0; i < 16; ++i) {
            "  ".getChars(0, indentWidth, spaces, offset);
            offset += indentWidth;
        }

        eol = lf;
    }

    public final void writeIndentation(com.fasterxml.jackson.core.JsonGenerator jg, int level) throws java.io.IOException {
        jg.writeRaw(eol);
        if (level > 0) {
            // Spaces are written in chunks of at most 32. Level 20 needs 40 spaces, written as 32
            // then 8; level 16 needs exactly 32 and skips the loop.
            for (level *= indentWidth; level > spaces.length; level -= spaces.length) {
                jg.writeRaw(spaces, 0, spaces.length);
            }

            jg.writeRaw(spaces, 0, level);
        }
    }

    static {
        String lf = "\n";

        try {
            lf = System.getProperty("line.separator");
        } catch (Throwable ignored) {
        }

        SYSTEM_LF_INSTANCE = new DefaultIndenter(lf);
    }
}
