package id.dana.food.baseui.richview

import android.content.Context
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Field for a six-digit PIN, hidden while typed; togglePin shows or hides the digits. The paint,
 * per-character alphas and cursor flag are what its animators and runnables update.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    @JvmField
    val charPaint = Paint(paint)

    @JvmField
    val charAlphas = FloatArray(PIN_LENGTH) { 1f }

    @JvmField
    var mShowCursor = true

    private var pinShown = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        transformationMethod = PasswordTransformationMethod.getInstance()
    }

    fun togglePin() {
        pinShown = !pinShown
        transformationMethod = if (pinShown) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        setSelection(text?.length ?: 0)
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
        const val PIN_LENGTH = 6
    }
}
