/*
 * Stand-in for the H5 container's logger (com.alipay nebula, not on Maven Central): writes to
 * Android's log.
 */
package com.alipay.mobile.nebula.util;

import android.util.Log;

public final class H5Log {
    private H5Log() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
