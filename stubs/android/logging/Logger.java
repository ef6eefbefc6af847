/* Stand-in for the logger of the Split feature-flag SDK (not served): the warn and error calls ServiceProvider makes while building the client settings; writes to the Android log. */
package logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SplitSDK";

    private Logger() {}

    public static void warn(String message) { Log.w(TAG, message == null ? "" : message); }

    public static void error(String message) { Log.e(TAG, message == null ? "" : message); }
}
