/* Stand-in for a compiled (outlined) library helper, androidx.activity.b_2: a(s) starts a StringBuilder with s. */
package androidx.activity;

public final class b_2 {
    private b_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
