package app.primitives;

import java.util.Arrays;

public final class HexTable {

    // Maps ASCII bytes to their digit values, or -1.
    // '0'-'9' map to 0-9; the 27 bytes starting at 'A' and at 'a' map to 10-36.
    public static final byte[] hexValues;

    static {
        // Indexing with a char of 0x80 or more, or with a negative byte, throws
        // ArrayIndexOutOfBoundsException instead of returning -1.
        hexValues = new byte[0x80];
        Arrays.fill(hexValues, (byte) -1);
        for (int i = 0; i <= 9; i++) {
            hexValues['0' + i] = (byte) i;
        }
        for (int i = 0; i <= 26; i++) {
            hexValues['A' + i] = (byte) (10 + i);
            hexValues['a' + i] = (byte) (10 + i);
        }
    }

    // Saturated cast long to int
    public static int toIntSaturated(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        } else {
            return (int) value;
        }
    }
}
