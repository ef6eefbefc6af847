/*
 * Draws a restyled platform keyboard. The stock KeyboardView draws first, then onDraw repaints the
 * backgrounds of special keys and draws each key's label or icon on top. Which background a key
 * gets depends on its first code and on keyboardType, which is set through setKeyboardType; type 2
 * adds a second set of rules. drawKeyBackground paints one drawable over a key's area, with the
 * key's pressed state.
 */
package id.dana.food.cashierapp.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import id.dana.kasir.R
import java.util.Locale

class DanaKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : KeyboardView(context, attrs, 0) {

    /**
     * Only the value 2 changes drawing. The default 0 applies just the first set of background
     * rules.
     */
    private var keyboardType = 0

    override fun onDraw(canvas: Canvas?) {
        // The stock pass runs first, so everything below paints over its backgrounds.
        super.onDraw(canvas)

        val keys = keyboard.keys ?: return
        for (key in keys) {
            // Only the first code of each key selects a background.
            when (key.codes[0]) {
                Keyboard.KEYCODE_SHIFT -> drawKeyBackground(
                    canvas, key,
                    drawable = ContextCompat.getDrawable(context, R.drawable.bg_key_grey)
                )
                Keyboard.KEYCODE_DONE -> drawKeyBackground(
                    canvas, key,
                    drawable = ContextCompat.getDrawable(context, R.drawable.bg_key_blue)
                )
                Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_MODE_CHANGE -> drawKeyBackground(
                    canvas, key,
                    drawable = ContextCompat.getDrawable(context, R.drawable.bg_key_grey)
                )
                COMMA_CODE, DOT_CODE -> drawKeyBackground(
                    canvas, key,
                    drawable = ContextCompat.getDrawable(context, R.drawable.bg_key_grey)
                )
            }

            // This runs after the first match. So for type 2, a comma or dot key painted grey
            // above is painted again with the plain key background.
            if (keyboardType == 2) {
                when (key.codes[0]) {
                    MINUS_CODE -> drawKeyBackground(
                        canvas, key,
                        drawable = ContextCompat.getDrawable(context, R.drawable.bg_key_grey)
                    )
                    DOT_CODE, COMMA_CODE -> drawKeyBackground(
                        canvas, key,
                        drawable = ContextCompat.getDrawable(context, R.drawable.bg_key)
                    )
                    SPACE_CODE -> drawKeyBackground(
                        canvas, key,
                        drawable = ContextCompat.getDrawable(context, R.drawable.bg_key_grey)
                    )
                }
            }

            // Keys with a label get text. Keys without one fall through to their icon, if they
            // have one.
            key.label?.let { keyLabel ->
                Paint().apply {
                    textAlign = Paint.Align.CENTER
                    typeface = ResourcesCompat.getFont(context, R.font.open_sans_semibold)
                    color = ContextCompat.getColor(context, R.color.key_text_color)
                    // A label longer than one character gets 14sp instead of 18sp.
                    textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        if (keyLabel.length > 1) 14f else 18f,
                        context.resources.displayMetrics
                    )
                    isAntiAlias = true

                    // When shifted, a label is uppercased only if its first character is
                    // lowercase. The baseline sits half of (textSize minus descent) below the key
                    // centre. With textSize 36px and descent 8px, it lands 14px down.
                    canvas?.drawText(
                        if (keyboard.isShifted && keyLabel[0].isLowerCase()) keyLabel.toString().uppercase(Locale.getDefault()) else keyLabel.toString(),
                        (key.x + key.width / 2.0f).toFloat(),
                        (key.y + key.height / 2.0f).toFloat() + (textSize - descent()) / 2,
                        this
                    )
                }
            } ?: run {
                key.icon?.apply {
                    // Centres the icon by its intrinsic size, using integer division. For example,
                    // a 100px wide key with a 40px icon puts the icon 30px from the key's left
                    // edge.
                    val left = key.x + (key.width - intrinsicWidth) / 2
                    val top = key.y + (key.height - intrinsicHeight) / 2

                    setBounds(left, top, left + intrinsicWidth, key.y + (key.height - intrinsicHeight) / 2 + intrinsicHeight)
                    canvas?.let { draw(it) }
                }
            }
        }
    }

    fun setKeyboardType(inputType: Int) {
        keyboardType = inputType
    }

    /**
     * Takes the key's look from currentDrawableState and fills the key's rectangle. A null
     * drawable or canvas draws nothing.
     */
    private fun drawKeyBackground(canvas: Canvas?, key: Keyboard.Key, drawable: Drawable?) {
        drawable?.apply {
            state = key.currentDrawableState
            setBounds(
                key.x,
                key.y,
                key.x + key.width,
                key.y + key.height
            )
            canvas?.let { draw(it) }
        }
    }

    /**
     * These are the ASCII codes of space, comma, hyphen-minus and full stop, compared against each
     * key's first code.
     */
    private companion object {
        const val SPACE_CODE = 32
        const val COMMA_CODE = 44
        const val MINUS_CODE = 45
        const val DOT_CODE = 46
    }
}
