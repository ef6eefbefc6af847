/*
 * Static debug and warn helpers that write to Android's log under one fixed tag; the private
 * constructor keeps the class from being instantiated.
 */
package app.logging;

import android.util.Log;

/**
 * The feature-flag sync side's log: messages go to Android's log under the tag FeatureFlagSync.
 */
public final class Logger {
    private static final String TAG = "FeatureFlagSync";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
