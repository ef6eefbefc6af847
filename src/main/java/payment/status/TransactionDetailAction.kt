/*
 * Turns a fetched TransactionDetail into CheckOrderState.Success via toTransactionModel;
 * @JvmStatic lets Java call mapDetail on the class without going through INSTANCE.
 */
package payment.status

import app.payment.model.TransactionDetail
import transaction.mapping.toTransactionModel

/** A fetched transaction detail becomes the check-order screen's success state, as CheckOrderViewModelImpl does. */
object TransactionDetailAction {
    @JvmStatic
    fun mapDetail(transactionDetail: TransactionDetail): CheckOrderState =
        CheckOrderState.Success(transactionDetail.toTransactionModel())
}
