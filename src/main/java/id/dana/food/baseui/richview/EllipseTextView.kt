/*
 * A text view whose background is a GradientDrawable rectangle built once in init from XML
 * attributes: stroke width and color, fill color and corner radius. The drawable is kept, so the
 * color setters change it in place instead of replacing the background.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import id.dana.kasir.R

class EllipseTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    var strokeWidth: Int = 0
    var cornerRadius: Float = 0f
    var customStrokeColor: Int = 0
    var customBackgroundColor: Int = 0

    var drawable: GradientDrawable? = null

    init {
        attrs?.let {
            // Read by position: 0 is fill color, 1 corner radius, 2 stroke color and 3 stroke
            // width; both colors default to white.
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.EllipseTextView)
            try {
                customStrokeColor =
                    typedArray.getInt(
                        2, ContextCompat.getColor(context, R.color.white)
                    )
                strokeWidth = typedArray.getInt(3, 0)
                customBackgroundColor =
                    typedArray.getInt(
                        0, ContextCompat.getColor(context, R.color.white)
                    )
                // Radius in pixels; 0 gives square corners.
                cornerRadius = typedArray.getFloat(1, 0f)
            } finally {
                typedArray.recycle()
            }
        }

        drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(strokeWidth, customStrokeColor)
            // Qualified because inside apply a plain cornerRadius would be the drawable's own
            // property.
            this.cornerRadius = this@EllipseTextView.cornerRadius
            setColor(customBackgroundColor)
        }

        background = drawable
    }

    /**
     * Recolors only the fill of the kept drawable, so the stroke and corners stay.
     */
    override fun setBackgroundColor(color: Int) {
        customBackgroundColor = color
        drawable?.setColor(color)
    }

    /**
     * Uses the current strokeWidth; a later change to strokeWidth is not drawn until this is
     * called again.
     */
    fun setStrokeColor(color: Int) {
        customStrokeColor = color
        drawable?.setStroke(strokeWidth, color)
    }
}
