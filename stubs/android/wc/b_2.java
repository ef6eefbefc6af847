/* Stand-in for Firebase Crashlytics (not served) under its compiled name: the length limit applied to a value
   (such as the user id) before it is kept with crash reports. */
package wc;

public final class b_2 {
    private b_2() {}

    /** The value cut to at most maxLength characters; null stays null. */
    public static String a(int maxLength, String value) {
        if (value == null || value.length() <= maxLength) return value;
        return value.substring(0, maxLength);
    }
}
