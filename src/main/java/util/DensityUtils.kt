/*
 * Turns a dp size into whole pixels for sizes set in code.
 */
package util

import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
