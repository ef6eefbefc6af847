/*
 * EditText for a six-digit numeric PIN, masked by PasswordTransformationMethod until togglePin
 * swaps in the plain method. PIN_LENGTH sizes both the input filter and charAlphas, so the two
 * agree. Clicks go through a dispatcher built on this view, and the caller's listener is kept in
 * clickListener. The delayed mask runnable, posted through the main-thread handler, ends a reveal
 * and redraws.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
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

    /**
     * A copy of the text paint taken at construction, so later changes to paint do not reach it.
     */
    @JvmField
    val charPaint = Paint(paint)

    /**
     * One alpha per PIN position, all starting fully opaque at 1.
     */
    @JvmField
    val charAlphas = FloatArray(PIN_LENGTH) { 1f }

    @JvmField
    var mShowCursor = true

    private var pinShown = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Input beyond six characters, typed or pasted, is cut off.
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        transformationMethod = PasswordTransformationMethod.getInstance()
        // No copy/paste toolbar on the PIN; a long press only moves the cursor to the end.
        customSelectionActionModeCallback = app.scanner.NoOpActionModeCallback()
        setOnLongClickListener(app.scanner.PinLongClickListener(this))
    }

    fun togglePin() {
        pinShown = !pinShown
        transformationMethod = if (pinShown) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        // Moves the cursor after the last digit, or to 0 when there is no text.
        setSelection(text?.length ?: 0)
    }

    /** The caller's click listener; a click first moves the cursor to the end (ClickDispatcher kind 0). */
    var clickListener: OnClickListener? = null

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        // Only a non-null listener installs the dispatcher, so passing null also removes the click
        // handling.
        super.setOnClickListener(if (l == null) null else app.scanner.ClickDispatcher(this, 0))
    }

    /** Whether the digits are shown; setting it shows or masks them. */
    var isPinVisible: Boolean
        get() = pinShown
        set(value) {
            // Toggles only when the value changes, so setting the same value twice never flips it.
            if (value != pinShown) togglePin()
        }

    /** Set while a just-typed digit is briefly shown before being masked. */
    var isRevealing = false

    /** Set once every digit should be drawn masked. */
    var shouldMask = true

    /** Runs the delayed mask of a revealed digit. */
    val maskHandler = Handler(Looper.getMainLooper())

    /** The delayed mask: ends a reveal and hides the digits again unless the PIN is shown. */
    val maskRunnable = Runnable {
        isRevealing = false
        // While the PIN is shown, masking stays off.
        shouldMask = !pinShown
        invalidate()
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
        const val PIN_LENGTH = 6
    }
}
