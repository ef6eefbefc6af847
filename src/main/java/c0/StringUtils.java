/*
 * Each part goes through StringBuilder.append(Object), so its toString() supplies the text:
 * join("a", null, 1) gives "a1", and no parts give an empty string.
 */
package c0;

/** String joining for the container's user-agent parts. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The parts one after another with no separator; a null part adds nothing. */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
