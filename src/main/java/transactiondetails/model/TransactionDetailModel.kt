/*
 * Carries one transaction's details as strings and derives display values from them: whether it is
 * a cash-out, which TransactionDetailStatus applies, and a localized, comma-separated pay method
 * list. The status is taken from orderStatus first, then from isRefunded, refBizOrderId,
 * subBizOrderStatus and bizOrderType, in that order. merchantLogo and orderTitle are var, so they
 * can be changed after construction.
 */
package transactiondetails.model

import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.transactiondetails.enum_.TransactionDetailStatus
import id.dana.food.cashierapp.transactiondetails.model.PayMethod
import id.dana.kasir.R
import java.util.Locale

data class TransactionDetailModel(

    val orderCreatedTime: String,

    val paymentDetailStatus: String,

    val transactionType: String,

    val totalPayment: String,

    val feeAmount: String,

    val amount: String,

    val payMethods: List<String>,

    val issuerName: String,

    val reason: String,

    val partnerRoleId: String,

    val bizOrderType: String,

    val bizOrderId: String,

    val merchantTransId: String,

    val customerPan: String,

    val customerName: String,

    val merchantTransType: String,

    val isRefunded: Boolean,

    val refBizOrderId: String,

    val orderStatus: String,

    var merchantLogo: String,

    var orderTitle: String,

    val nickname: String,

    val productCode: String,

    val merchantNameLocation: String,

    val merchantPan: String,

    val loginId: String,

    val referenceNumber: String,

    val subBizOrderStatus: String

) {
    /**
     * True when transactionType exactly equals either cash-out order type value, with no case
     * folding.
     */
    fun isCashOut(): Boolean {
        return transactionType == BizOrderType.CASH_OUT() || transactionType == BizOrderType.CASH_OUT_OFF_US()
    }

    /**
     * Checks run top to bottom and the first match wins, so a recognised orderStatus overrides
     * isRefunded. For example, orderStatus "Failed" with isRefunded true gives FAILED.
     */
    fun getStatus(): TransactionDetailStatus {
        val orderStatusLowerCase = orderStatus.lowercase()
        return when {
            orderStatusLowerCase == TransactionDetailStatus.PROCESSING.name.lowercase() -> TransactionDetailStatus.PROCESSING
            orderStatusLowerCase == TransactionDetailStatus.CLOSE.name.lowercase() -> TransactionDetailStatus.CLOSE
            orderStatusLowerCase == TransactionDetailStatus.PREPARE.name.lowercase() -> TransactionDetailStatus.PREPARE
            orderStatusLowerCase == TransactionDetailStatus.FAILED.name.lowercase() -> TransactionDetailStatus.FAILED
            isRefunded -> TransactionDetailStatus.REFUND
            // This is reached only when orderStatus matches none of the four names and isRefunded
            // is false. For example, "SUCCESS" with an empty refBizOrderId gives SUCCESS.
            refBizOrderId.isEmpty() -> TransactionDetailStatus.SUCCESS
            // From here on, refBizOrderId is non-empty. This comparison is case-sensitive, so a
            // subBizOrderStatus of "processing" yields CANCEL.
            subBizOrderStatus != TransactionDetailStatus.PROCESSING.name -> TransactionDetailStatus.CANCEL
            // FAILED is reached only when subBizOrderStatus is PROCESSING and the lowercased
            // bizOrderType equals the refund type.
            bizOrderType.lowercase(Locale.getDefault()) != BizOrderType.REFUND() -> TransactionDetailStatus.CANCEL
            else -> TransactionDetailStatus.FAILED
        }
    }

    /**
     * An empty list yields the empty string resource. Otherwise each code maps to its label, any
     * code matching no PayMethod value maps to the empty resource, and the labels are joined with
     * ", ".
     */
    fun formatPayMethods(context: TransactionDetailActivity): String =
        if (payMethods.isEmpty()) context.getString(R.string.empty) else
            payMethods.joinToString(", ") {
                context.getString(
                    when (it) {
                        PayMethod.VIRTUAL_ACCOUNT.value -> R.string.paymethod_virtual_account
                        PayMethod.BALANCE.value -> R.string.paymethod_balance
                        PayMethod.DEBIT_CARD.value -> R.string.paymethod_debit_card
                        PayMethod.DIRECT_DEBIT.value -> R.string.paymethod_direct_debit
                        PayMethod.NET_BANKING.value -> R.string.paymethod_net_banking
                        PayMethod.NETWORK_PAY.value -> R.string.paymethod_network_pay
                        PayMethod.CREDIT_CARD.value -> R.string.paymethod_credit_card
                        PayMethod.COUPON.value -> R.string.paymethod_coupon
                        else -> R.string.empty
                    }
                )
            }
}
