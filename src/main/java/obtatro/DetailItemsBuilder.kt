/*
 * Defines a builder that each detail variant implements. Implementations append their rows
 * directly to the shared items list and return nothing, so the call order across builders fixes
 * the row order.
 */
package obtatro

import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import transactiondetails.model.TransactionDetailItemModel
import transactiondetails.model.TransactionDetailModel

interface DetailItemsBuilder {
    fun addItems(
        context: TransactionDetailActivity,
        transactionDetail: TransactionDetailModel,
        items: ArrayList<TransactionDetailItemModel>
    )
}
