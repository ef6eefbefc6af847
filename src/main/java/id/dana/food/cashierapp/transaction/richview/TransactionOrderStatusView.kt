/*
 * Shows a colored status badge for a transaction order, starting hidden until a status is given.
 * Callers pass a status string to updateStatus, which picks a label, a text color and a rounded
 * background for known statuses and hides the view for any other value. The private setters apply
 * those resources to the inner text view and the view's own background.
 */
package id.dana.food.cashierapp.transaction.richview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.view.base.BaseRichView
import colors.ColorResources
import extensions.gone
import extensions.visible
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_transaction_order_status.view.tvTransactionOrderStatus

class TransactionOrderStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseRichView(context, attrs, 0) {
    override fun getLayout(): Int = R.layout.view_transaction_order_status

    /**
     * The badge stays hidden until updateStatus receives a status it recognizes.
     */
    override fun initViews() {
        gone()
    }

    /**
     * The status is compared for equality against the value each OrderStatus entry yields when
     * invoked. Every visible branch sets text, color and background together, so a reused view
     * never keeps a mix of two statuses' styles.
     */
    fun updateStatus(status: String) {
        when (status) {
            // Both PREPARED and PROCESSING show the same processing label and yellow style.
            OrderStatus.PREPARED(), OrderStatus.PROCESSING() -> {
                visible()
                setText(R.string.transaction_order_status_processing)
                setTextColor(R.color.yellow_50)
                setBackground(R.drawable.bg_rounded_yellow_50)
            }

            OrderStatus.FAILED() -> {
                visible()
                setText(R.string.transaction_order_status_failed)
                setTextColor(R.color.red_50)
                setBackground(R.drawable.bg_rounded_red_50)
            }

            OrderStatus.CLOSE() -> {
                visible()
                setText(R.string.transaction_order_status_close)
                setTextColor(R.color.grey_70)
                setBackground(R.drawable.bg_rounded_4_solid_grey_10)
            }

            else -> gone()
        }
    }

    /**
     * The text view is reached through a safe call, so nothing is set if the synthetic lookup
     * returns null.
     */
    private fun setText(@StringRes text: Int) {
        tvTransactionOrderStatus?.text = context.getString(text)
    }

    private fun setTextColor(@ColorRes color: Int) {
        tvTransactionOrderStatus?.setTextColor(ColorResources.getColor(context, color))
    }

    /**
     * This sets the background of this view itself, not of the inner text view.
     */
    private fun setBackground(@DrawableRes drawable: Int) {
        background = ColorResources.getDrawable(context, drawable)
    }
}
