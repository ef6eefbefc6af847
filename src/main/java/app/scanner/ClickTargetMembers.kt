/*
 * Extension accessors map the names ActionClickListener uses onto the keyboard, payment dialog,
 * filter and PIN setup views. Each one reads or writes the target's own member on every access and
 * stores nothing. The three PIN entry flags write straight through to the edit text's properties.
 */
package app.scanner

import android.widget.ImageView
import app.transaction.filter.TransactionHistoryFilterFragment
import databinding.PinSetupBinding
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity

// Members ActionClickListener reads from its targets, under the names those classes hold them.

val DanaKeyboardActionView.actionListener
    get() = danaKeyboardActionListener

val PaymentDialogActionView.actionListener
    get() = paymentDialogActionListener

/** The start of the filter's date range, where the calendar opens. */
val TransactionHistoryFilterFragment.startDate: Long
    get() = startDateMillis

fun PinSetupActivity.getBinding(): PinSetupBinding = binding

val PinSetupBinding.pinEntry: PinEntryEditText
    get() = pinEntryEditText

/**
 * The PIN toggle's label. The toggle is an icon, so its label is its content description, which
 * reads "show" or "hide" for the action it performs next.
 */
val PinSetupBinding.tvPinVisibility: ToggleLabel
    get() = ToggleLabel(btnPinToggle)

/**
 * A new ToggleLabel is made on each tvPinVisibility read. It only wraps the ImageView, so every
 * instance sees the same description.
 */
class ToggleLabel(private val view: ImageView) {
    // An unset description reads as an empty string, never null.
    fun getText(): CharSequence = view.contentDescription ?: ""

    fun setText(text: CharSequence) {
        view.contentDescription = text
    }
}

var PinEntryEditText.showPin: Boolean
    get() = isPinVisible
    set(value) {
        isPinVisible = value
    }

var PinEntryEditText.revealLastChar: Boolean
    get() = isRevealing
    set(value) {
        isRevealing = value
    }

var PinEntryEditText.maskAll: Boolean
    get() = shouldMask
    set(value) {
        shouldMask = value
    }
