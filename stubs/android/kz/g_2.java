/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its Logger): writes the SDK's messages to Android's log under the tag SplitSDK. */
package kz;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "SplitSDK";

    private g_2() {
    }

    /** Debug message. */
    public static void a(String message) {
        Log.d(TAG, message);
    }

    /** Error message. */
    public static void c(String message) {
        Log.e(TAG, message);
    }

    /** Error with its cause; the message is a String.format pattern over args. */
    public static void d(Throwable error, String format, Object... args) {
        Log.e(TAG, String.format(format, args), error);
    }
}
