/*
 * Decodes Base32 text into bytes. Upper and lower case map to the same values, and hyphens are
 * skipped along with padding and spaces.
 */
package otp;

import java.io.ByteArrayOutputStream;

// One-time-password library role: RFC 4648 Base32 (A-Z, 2-7; '=' padding and spaces ignored).
public final class Base32 {
    private Base32() {}

    public static byte[] decode(String text) throws Base32Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            int value;
            if (c >= 'A' && c <= 'Z') {
                value = c - 'A';
            } else if (c >= 'a' && c <= 'z') {
                value = c - 'a';
            } else if (c >= '2' && c <= '7') {
                value = c - '2' + 26;
            } else if (c == '=' || c == ' ' || c == '-') {
                continue;
            } else {
                throw new Base32Exception("Illegal character: " + c);
            }
            // Each character adds 5 bits, and a byte is written once 8 have gathered. For "BC", 1
            // then (1<<5)|2 = 34 over 10 bits writes 34>>2 = 8, leaving 2 bits.
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        // Bits left over that do not fill a byte are dropped.
        return out.toByteArray();
    }
}
