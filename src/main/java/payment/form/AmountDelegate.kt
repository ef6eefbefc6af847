/*
 * Connects the suggested-amount list and the amount field to simple callbacks. Setting
 * itemListener wraps the Listener in a PositionClick and installs it as the adapter's click
 * listener. On each click, PositionClick looks the position up in the adapter and passes on the
 * amount string. Reading itemListener unwraps only a PositionClick, so any other installed click
 * listener reads as null.
 */
package payment.form

import app.amount.AmountAdapter
import app.ui.common.BaseViewHolder
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView

/** Clicks on a suggested amount, reported with the amount itself. */
object AmountDelegate {
    interface Listener {
        fun onClick(value: String)
    }

    /** Turns the adapter's position clicks into amount clicks; an empty row reports nothing. */
    class PositionClick(
        private val adapter: AmountAdapter,
        val listener: Listener
    ) : BaseViewHolder.DismissListener {
        override fun onItemClick(position: Int) {
            adapter.getItem(position)?.let { listener.onClick(it) }
        }
    }
}

/** The listener told which suggested amount was tapped. */
var AmountAdapter.itemListener: AmountDelegate.Listener?
    get() = (itemClickListener as? AmountDelegate.PositionClick)?.listener
    set(value) {
        itemClickListener = value?.let { AmountDelegate.PositionClick(this, it) }
    }

/** The entered amount; setting it writes the amount's digits into the field. */
var PaymentAmountFieldView.amount: Long
    get() = getAmount().toLong()
    set(value) {
        // When there is no edit text, setting amount writes nothing.
        getEditText()?.setText(value.toString())
    }
