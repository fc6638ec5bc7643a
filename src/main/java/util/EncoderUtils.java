package util;

/**
 * Helpers of the Data Matrix encoders.
 */
public final class EncoderUtils {

    private EncoderUtils() {
    }

    /** True for the characters X12 mode holds: CR, '*', '>', space, digits and capitals. */
    public static boolean isX12(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    /** How many characters from pos on, at most max, X12 mode can take in a row. */
    public static int countX12(CharSequence msg, int pos, int max) {
        int count = 0;
        while (count < max && pos + count < msg.length() && isX12(msg.charAt(pos + count))) {
            count++;
        }
        return count;
    }

    public static void illegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        hex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + hex + ')');
    }
}
