/*
 * hexToBytes accepts either letter case and rejects odd lengths or non-hex characters, while
 * bytesToHex always writes uppercase pairs.
 */
package ad.cache;

import text.TextBuilder;

/**
 * Utility methods for converting to and from string representations of
 * hexadecimal numbers.
 */
public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] hexToBytes(String hex) {
        char[] chars = hex.toCharArray();
        if ((chars.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] bytes = new byte[chars.length >> 1];
        // i moves two characters per byte and j one; the error index is i - 1 because i has
        // already passed the bad character, e.g. "0G" reports index 1.
        for (int i = 0, j = 0; i < chars.length; j++) {
            int high = Character.digit(chars[i++], 16);
            if (high == -1) {
                throw new IllegalArgumentException(
                        TextBuilder.concat("Illegal hexadecimal character at index ", i - 1).toString());
            }
            int low = Character.digit(chars[i++], 16);
            if (low == -1) {
                throw new IllegalArgumentException(
                        TextBuilder.concat("Illegal hexadecimal character at index ", i - 1).toString());
            }
            // E.g. "aF" gives high 10 and low 15, so 0xAF, stored as the signed byte -81.
            bytes[j] = (byte) ((high << 4 | low) & 0xFF);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder str = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // v is sign-extended, so b = -1 gives v = -1; masking each nibble with 0xF still
            // yields "FF".
            int v = (int) b;
            str.append(HEX_DIGITS[(v >> 4) & 0xF]).append(HEX_DIGITS[v & 0xF]);
        }
        return str.toString();
    }
}
