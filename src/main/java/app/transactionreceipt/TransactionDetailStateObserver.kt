/*
 * Renders TransactionDetailState changes onto a TransactionDetailPendingActivity. Loading and Idle
 * only switch which of the loading, content and response views is visible. Success also fills in
 * the amount, tag, description and a two-step milestone list from the transaction detail. Other
 * states and null leave the screen unchanged, and views looked up by id are skipped when missing.
 */
package app.transactionreceipt

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashierapp.transactiondetails.TransactionDetailPendingActivity
import id.dana.food.cashierapp.transactiondetails.enum_.TransactionPendingMilestonesType
import id.dana.kasir.R
import java.text.NumberFormat
import java.util.Locale
import transactiondetails.model.TransactionPendingMilestones
import util.common.AppLocale
import util.common.DateTimeHelper
import viewutils.toggle

/**
 * An Observer for [TransactionDetailState]
 */
class TransactionDetailStateObserver(
    val activity: TransactionDetailPendingActivity
) : Observer<TransactionDetailState> {

    override fun onChanged(t: TransactionDetailState?) {
        // Each handled branch sets all three visibility flags, so the screen ends in one state
        // whatever was shown before.
        when (t) {
            is TransactionDetailState.Loading -> {
                activity.run {
                    showResponseView(false)
                    showContent(false)
                    showLoading(true)
                }
            }
            is TransactionDetailState.Success -> {
                activity.run {
                    showResponseView(false)
                    showLoading(false)
                    showContent(true)
                    val transactionDetail = t.transactionInfo.transactionDetailModel
                    findViewById<AppCompatImageView>(R.id.ivTransactionDetailToggleAmount)?.toggle()
                    findViewById<TextView>(R.id.tvTransactionDetailTotalAmount)?.run {

                        // If totalPayment can't be parsed as a double, the raw string is shown
                        // instead. For example, "1500000" gets the app locale's digit grouping,
                        // while "abc" is shown as is.
                        val totalAmount = try {
                            NumberFormat.getNumberInstance(AppLocale.locale)
                                .format(transactionDetail.totalPayment.toDouble())
                        } catch (e: Exception) {
                            transactionDetail.totalPayment
                        }
                        text = activity.getString(R.string.transaction_positive_rupiah_currency, totalAmount)
                    }
                    // The tag is the send-money label only when the lowercased bizOrderType equals
                    // BizOrderType.AGENT_TOPUP(). Every other type gets the cashier app name.
                    val bizOrderType = if (transactionDetail.bizOrderType.toLowerCase(
                            Locale.ROOT) == BizOrderType.AGENT_TOPUP()) R.string.transaction_detail_send_money else R.string.app_name_cashier
                    findViewById<TextView>(R.id.tvTransactionDetailTag)?.run {
                        text = activity.getString(bizOrderType)
                    }

                    // Nested pairs: data.first.first is bizOrderType, data.first.second is
                    // issuerName and data.second is loginId.
                    val data = transactionDetail.bizOrderType to transactionDetail.issuerName to transactionDetail.loginId
                    // Agent top-ups name the issuer and the login id with every hyphen removed, so
                    // "0812-3456" becomes "08123456". Other types get the generic acquiring text.
                    val description = if (data.first.first.toLowerCase(Locale.ROOT) == BizOrderType.AGENT_TOPUP()) activity.getString(
                            R.string.transaction_detail_topup_qris, data.first.second, data.second.replace("-", "")) else activity.getString(R.string.transaction_detail_acquiring)

                    findViewById<TextView>(R.id.tvTransactionDetailDescription)?.run {
                        text = description
                    }
                    // Replaces the list with two milestones: the process step without a time, then
                    // the initial step stamped with orderCreatedTime as "dd MMMM yyyy, HH:mm:ss".
                    // Nothing is set when milestoneAdapter is null.
                    activity.milestoneAdapter?.setItems(mutableListOf(
                        TransactionPendingMilestones(
                            activity.getString(R.string.transaction_pending_milestone_process),
                            TransactionPendingMilestonesType.FIRST(),
                            null),
                        TransactionPendingMilestones(
                            activity.getString(R.string.transaction_pending_milestone_initial),
                            TransactionPendingMilestonesType.LAST(),
                            DateTimeHelper.formatEpochMillis(
                                "dd MMMM yyyy, HH:mm:ss",
                                DateTimeHelper.parseIsoDateOrNow(transactionDetail.orderCreatedTime).time))))
                }
            }
            is TransactionDetailState.Idle -> {
                // ReceiptPresenter emits Idle after a failed lookup, so the response view takes
                // the place of the content.
                activity.run {
                    showLoading(false)
                    showContent(false)
                    showResponseView(true)
                }
            }
            else -> Unit
        }
    }
}
