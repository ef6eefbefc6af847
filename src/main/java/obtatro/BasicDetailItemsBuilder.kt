/*
 * Appends the basic detail rows to the caller's list in this order: payment method, transaction id
 * and merchant order id.
 */
package obtatro

import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import app.receipt.addRow
import transactiondetails.model.TransactionDetailItemModel
import transactiondetails.model.TransactionDetailModel

class BasicDetailItemsBuilder : DetailItemsBuilder {
    override fun addItems(
        context: TransactionDetailActivity,
        transactionDetail: TransactionDetailModel,
        items: ArrayList<TransactionDetailItemModel>
    ) {
        items.addRow(
            context.getString(R.string.transaction_detail_payment_method_title),
            transactionDetail.formatPayMethods(context)
        )
        // The regex puts a space after every four characters that are not at the end. For example,
        // ABCDEFGHIJ becomes ABCD EFGH IJ, and ABCDEFGH becomes ABCD EFGH with no trailing space.
        items.addRow(
            context.getString(R.string.transaction_detail_transaction_id_title),
            transactionDetail.bizOrderId.replace("....(?!\$)".toRegex(), "$0 ")
        )
        items.addRow(
            context.getString(R.string.transaction_detail_merchant_order_id_title), transactionDetail.merchantTransId
        )
    }
}
