/*
 * Reusable view with a PIN entry field, a toggle button and a title, checked live against the same
 * five rules as the PIN setup screen. initContent attaches a PinTextWatcher whose length rule,
 * repeat rule and error handler are each built on this view. Owners set the heading with setTitle
 * and choose what happens to an entered PIN through setCallBack. UpdatePinActivity uses this to
 * move on to PinSetupActivity.
 */
package id.dana.food.cashierapp.pin.richView

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import app.ui.common.BaseRichView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_input_pin.view.btnPinToggle
import kotlinx.android.synthetic.main.view_input_pin.view.pinEntryEditText
import kotlinx.android.synthetic.main.view_input_pin.view.tvPinTitle
import app.pin.LengthPinRule as InputLengthRule
import app.pin.PinErrorHandler as InputPinValidationListener
import app.pin.RepeatPinRule as InputRepeatRule
import rules.PinFormatRule
import rules.PinRepeatCheckRule
import rules.PinSequenceRule
import watcher.PinTextWatcher

class InputPinView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : BaseRichView(context, attributeSet, 0) {

    @JvmField
    var callBack: ((String) -> Unit)? = null

    fun setCallBack(callback: (String) -> Unit) {
        callBack = callback
    }

    /**
     * Gives owners the inner field; null when the synthetic lookup finds no view.
     */
    val editText: EditText?
        get() = pinEntryEditText

    override val layout: Int get() = R.layout.view_input_pin

    override fun initContent() {
        // Synthetic views are read with ?., so this block is skipped when the view is missing from
        // the inflated layout.
        pinEntryEditText?.run {
            requestFocus()
            // Validate the pin against these rules while it is typed
            val rules = arrayListOf(
                PinFormatRule(),
                PinRepeatCheckRule(),
                PinSequenceRule(),
                InputLengthRule(this@InputPinView),
                InputRepeatRule(this@InputPinView)
            )
            val listener = InputPinValidationListener(this@InputPinView)
            // Rules run in the same order as in PinSetupActivity: format, repeat check and
            // sequence, then the length and repeat rules bound to this view.
            if (rules.size > 0) {
                addTextChangedListener(PinTextWatcher(rules, listener))
            }
        }

        btnPinToggle?.run {
            setOnClickListener {
                // The field is looked up again on each click rather than captured once.
                pinEntryEditText?.togglePin()
            }
        }
    }

    fun setTitle(title: String) {
        // The title is silently dropped when tvPinTitle is absent.
        tvPinTitle?.run {
            text = title
        }
    }
}
