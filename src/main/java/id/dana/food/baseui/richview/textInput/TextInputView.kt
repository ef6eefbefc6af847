/*
 * An EditText that swaps its rounded background for focus and error states and shows a clear icon
 * at its end while it has text. A tap on that end icon empties the text, except in text-password
 * mode, and calls clearListener.
 */
package id.dana.food.baseui.richview.textInput

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import dimension.dpToPx
import id.dana.kasir.R

class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {
    var clearListener: (() -> Unit)? = null

    /** Run when the end icon is pressed. */
    fun setOnPressEndIconListener(listener: () -> Unit) {
        clearListener = listener
    }

    init {
        setPadding(16.dpToPx(), 10.dpToPx(), 8.dpToPx(), 10.dpToPx())
        setBackgroundResource(R.drawable.bg_rounded_grey_20)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            setBackgroundResource(R.drawable.bg_rounded_yellow_50)
        } else {
            setBackgroundResource(R.drawable.bg_rounded_grey_20)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // This is an exact match, so the icon is managed for every inputType except plain text
        // with the password variation.
        if (inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, if (text.toString().isNotEmpty()) R.drawable.ic_clear else 0, 0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Index 2 is the right-hand compound drawable, which holds the clear icon set above.
        if (compoundDrawables[2] != null) {
            if (event != null) {
                val eventX = event.x
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // The hit zone is the last icon-width of the view. For example, width 300
                        // with a 24 px icon accepts x from 276.
                        if (eventX >= (width - compoundDrawables[2].bounds.width()) && text != null) {
                            if (inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                                text?.clear()
                                setBackgroundResource(R.drawable.bg_rounded_grey_20)
                            }
                            // This runs even for password fields, where the text is kept.
                            clearListener?.invoke()
                        }
                    }
                }
            }
        }
        // The event still reaches EditText, so cursor and focus handling go on.
        return super.onTouchEvent(event)
    }

    /**
     * super.setError is not called, so only the background shows the error. A null or empty error
     * resets it to grey.
     */
    override fun setError(error: CharSequence?) {
        if (error == null || error.isEmpty()) {
            setBackgroundResource(R.drawable.bg_rounded_grey_20)
        } else {
            setBackgroundResource(R.drawable.bg_rounded_red_50)
        }
    }
}
