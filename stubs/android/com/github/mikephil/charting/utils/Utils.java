/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {}

    /** dp to pixels on this device's screen density. */
    public static float convertDpToPixel(float dp) {
        // Reads the system density directly; MPAndroidChart needs Utils.init first and returns dp
        // unchanged without it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
