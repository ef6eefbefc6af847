/*
 * A button view that shows either a text label or a spinning loading image inside one container,
 * styled by one of a fixed set of types. readAttributes takes the label and a type index from XML.
 * initContent then applies the label and turns the index into a type. setType sets the background,
 * text color and loading tint together. setLoading swaps the label for the rotating image and
 * toggles clickability. Child views come through a cache keyed by id.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.common.BaseRichView
import id.dana.kasir.R

open class ButtonProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseRichView(context, attrs, defStyleAttr) {

    /**
     * Label from XML, applied only in initContent; setTitle changes the view later without
     * updating this field.
     */
    private var text: String? = null
    /**
     * Position in ButtonProgressViewType, read with default 0, which is PRIMARY.
     */
    private var typeValue: Int? = null
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Loaded the first time loading is shown and reused on later calls.
     */
    private val animationLoading: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.loading_rotation)
    }

    enum class ButtonProgressViewType {
        PRIMARY, PRIMARY_DISABLE, SECONDARY, ALERT, DISABLE
    }

    override val layout: Int
        get() = R.layout.view_button_progress

    override fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ButtonProgressView, 0, 0).apply {
            try {
                // Attributes are read by position in the styleable array: index 1 is the text and
                // index 2 is the type.
                text = getString(1)
                typeValue = getInt(2, 0)
            } finally {
                // Recycled in finally, so the TypedArray is returned even when a read throws.
                recycle()
            }
        }
    }

    override fun initContent() {
        (getCachedView(R.id.tvText) as TextView?)?.let {
            it.text = text
        }
        typeValue?.let {
            // Maps the index by enum order, where 2 gives SECONDARY; an index outside the five
            // values, such as 7, falls back to PRIMARY.
            setType(ButtonProgressViewType.values().getOrElse(it) { ButtonProgressViewType.PRIMARY })
        }
    }

    fun getView(): View {
        // Non-null cast: throws if the layout has no containerButtonProgress.
        return getCachedView(R.id.containerButtonProgress) as LinearLayout
    }

    fun getTitleView(): TextView? {
        return getCachedView(R.id.tvText) as TextView?
    }

    /**
     * Every branch sets all three of background, text color and loading tint, so switching types
     * leaves nothing from the previous type.
     */
    fun setType(type: ButtonProgressViewType) {
        when (type) {
            ButtonProgressViewType.PRIMARY -> {
                setBackground(R.drawable.bg_dana_button_primary_active)
                setTextColor(R.color.white)
                setLoadingColor(R.color.white)
            }

            ButtonProgressViewType.SECONDARY -> {
                setBackground(R.drawable.bg_dana_button_secondary_active)
                setTextColor(R.color.colorPrimary)
                setLoadingColor(R.color.grey_50)
            }

            ButtonProgressViewType.ALERT -> {
                setBackground(R.drawable.bg_dana_button_alert)
                setTextColor(R.color.red_50)
                setLoadingColor(R.color.grey_50)
            }

            ButtonProgressViewType.DISABLE -> {
                setBackground(R.drawable.bg_dana_button_secondary_disabled)
                setTextColor(R.color.grey_50)
                setLoadingColor(R.color.white)
            }

            ButtonProgressViewType.PRIMARY_DISABLE -> {
                setBackground(R.drawable.bg_dana_button_primary_disabled)
                setTextColor(R.color.white)
                setLoadingColor(R.color.white)
            }
        }
    }

    /**
     * Swaps only the background between the primary active and disabled drawables; text color,
     * clickability and enabled state are left as they are.
     */
    fun setEnable(enable: Boolean) {
        if (enable) {
            (getCachedView(R.id.containerButtonProgress) as LinearLayout).setBackgroundResource(R.drawable.bg_dana_button_primary_active)
        } else {
            (getCachedView(R.id.containerButtonProgress) as LinearLayout).setBackgroundResource(R.drawable.bg_dana_button_primary_disabled)
        }
    }

    fun setTitle(title: String) {
        (getCachedView(R.id.tvText) as TextView?)?.let {
            it.text = title
        }
    }

    /**
     * tvText and ivLoading must exist, since the casts are non-null. Clicks are blocked while
     * loading and restored when loading ends.
     */
    fun setLoading(statusLoading: Boolean) {
        if (statusLoading) {
            (getCachedView(R.id.tvText) as TextView).visibility = View.GONE
            (getCachedView(R.id.ivLoading) as ImageView).visibility = View.VISIBLE
            (getCachedView(R.id.ivLoading) as ImageView).startAnimation(animationLoading)
            isClickable = false
        } else {
            (getCachedView(R.id.tvText) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.ivLoading) as ImageView).visibility = View.GONE
            (getCachedView(R.id.ivLoading) as ImageView).clearAnimation()
            isClickable = true
        }
    }


    private fun setBackground(resId: Int) {
        (getCachedView(R.id.containerButtonProgress) as LinearLayout?)?.let {
            it.background =
                ContextCompat.getDrawable(context, resId)
        }
    }

    private fun setTextColor(resId: Int) {
        (getCachedView(R.id.tvText) as TextView?)?.let {
            // A color state list is used so color resources that are selectors keep their state
            // colors.
            it.setTextColor(ContextCompat.getColorStateList(context, resId))
        }
    }

    private fun setLoadingColor(resId: Int) {
        (getCachedView(R.id.ivLoading) as ImageView?)?.let {
            // SRC_IN tints the image's opaque pixels with the color and keeps its shape.
            it.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, resId),
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
    }

    private fun getCachedView(viewId: Int): View? {
        // The lookup runs from the base constructor too, before viewCache is set: then the view is found uncached.
        return (viewCache as MutableMap<Int, View?>?)?.getOrPut(viewId) { findViewById(viewId) } ?: findViewById(viewId)
    }
}
