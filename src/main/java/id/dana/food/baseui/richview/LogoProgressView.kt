/*
 * Shows a spinning logo: two image views whose sizes can be set from XML dimensions, with the
 * inner one rotated by a view animation between startLoading and stopLoading. Sizes are read in
 * parseAttributes and applied in initViews, and the animation reference is the only state the
 * start and stop calls share.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.view.base.BaseRichView
import id.dana.kasir.R
import kotlin.math.roundToInt

class LogoProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    /**
     * Sizes in pixels from XML. A value of 0 keeps the layout's own size, because initViews only
     * overrides positive values.
     */
    private var outerSize: Int = 0
    private var innerSize: Int = 0

    override fun getLayout(): Int = R.layout.view_logo_progress

    private var rotateAnimation: Animation? = null
    override fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it,
                R.styleable.LogoProgressView
            )
            try {
                // Dimensions are rounded to whole pixels: 24.6px becomes 25, and anything below
                // 0.5px becomes 0, which initViews treats as unset.
                outerSize = ta.getDimension(
                    1,
                    0.0f
                ).roundToInt()

                innerSize = ta.getDimension(
                    0,
                    0.0f
                ).roundToInt()
            } finally {
                ta.recycle()
            }
        }
    }

    override fun initViews() {
        if (outerSize > 0) {
            findViewById<ImageView>(R.id.ivOuterLoading)?.let {
                it.layoutParams.apply {
                    width = outerSize
                    height = outerSize
                }
            }
        }

        if (innerSize > 0) {
            findViewById<ImageView>(R.id.ivLoading)?.let {
                it.layoutParams.apply {
                    width = innerSize
                    height = innerSize
                }
            }
        }
    }

    fun startLoading() {

        // If the inner image cannot be found yet, onAttachedToWindow is called before the lookup
        // below.
        if (findViewById<ImageView?>(R.id.ivLoading) == null) {
            onAttachedToWindow()
        }
        // Cancels any earlier animation so repeated calls never leave an older one running. A
        // fresh animation is loaded on each call.
        stopLoading()

        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_counter_clockwise)
        // Linear timing keeps the rotation at a constant speed.
        rotateAnimation?.interpolator = LinearInterpolator()

        findViewById<ImageView>(R.id.ivLoading)?.startAnimation(rotateAnimation)
    }

    fun stopLoading() {

        rotateAnimation?.let {
            it.cancel()
            rotateAnimation = null
        }
    }
}
