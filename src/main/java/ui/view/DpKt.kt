package ui.view

import android.util.TypedValue
import android.view.View

// Converts a dp value to pixel value based on the device density.
fun View.dpToPixels(dp: Int): Float {
    // The result is an unrounded Float; at density 2.0, 16 dp gives 32.0.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    )
}
