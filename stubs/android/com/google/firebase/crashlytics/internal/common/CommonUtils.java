/* Stand-in for Firebase Crashlytics (not served): small shared helpers. */
package com.google.firebase.crashlytics.internal.common;

import java.io.Closeable;
import java.io.IOException;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Closes the stream when there is one; a failure to close is logged and not thrown. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                android.util.Log.e("FirebaseCrashlytics", "Failed to close resource", e);
            }
        }
    }
}
