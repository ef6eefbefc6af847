/*
 * Builds a snackbar-style bar on Material's BaseTransientBottomBar that shows a caller-supplied
 * content view. The bar's own background and padding are cleared, so only that content is visible.
 * AnimationCallback supplies the enter and exit animations by scaling the content vertically.
 */
package app.snackbar

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

internal class CustomSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: AnimationCallback,
    duration: Int
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, contentViewCallback) {

    /**
     * Makes the bar's container transparent and removes its padding, so the content view defines
     * the whole look.
     */
    init {
        view.apply {
            setBackgroundColor(ContextCompat.getColor(parent.context, android.R.color.transparent))
            setPadding(0, 0, 0, 0)
        }
        // Uses BaseTransientBottomBar duration semantics, either one of its LENGTH constants or a
        // time in milliseconds.
        setDuration(duration)
    }

    class AnimationCallback(private val content: View) : ContentViewCallback {

        // Grows the content vertically into view
        override fun animateContentIn(delay: Int, duration: Int) {
            // Starts the content fully collapsed so the scale animation has somewhere to grow
            // from.
            content.scaleY = 0F
            ViewCompat.animate(content).apply {
                scaleY(1F)
                // Fixed timings of 180 ms after a 70 ms delay are used in place of the delay and
                // duration the bar passes in.
                setDuration(180)
                setStartDelay(70)
            }
        }

        // Shrinks the content vertically out of view
        override fun animateContentOut(delay: Int, duration: Int) {
            // Resets the content to full height first, so the exit animation always begins fully
            // shown.
            content.scaleY = 1F
            ViewCompat.animate(content).apply {
                scaleY(0F)
                setDuration(180)
                setStartDelay(0)
            }
        }
    }
}
