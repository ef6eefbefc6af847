/*
 * Turns one fetched page into a Success view state, inserting a date header row (type 0) before
 * each item whose date, formatted with presenter.dateFormat, differs from the previous one. The
 * last seen date is kept on the presenter, so headers carry over correctly from page to page.
 */
package transactionhistory

import app.payment.model.TransactionHistory
import io.reactivex.functions.Function
import transaction.history.TransactionHistoryDataAmountModel
import transaction.history.TransactionHistoryDataModel

internal class TransactionHistoryMapper(private val presenter: TransactionHistoryPresenter,
                                        private val isNewList: Boolean)
    : Function<(TransactionHistory), TransactionHistoryViewState> {
    override fun apply(transactionHistory: TransactionHistory):
            TransactionHistoryViewState {
        val transactions: ArrayList<TransactionHistoryDataModel> = ArrayList()
        // Example: dates formatting as A, A, B give header A, item, item, header B, item. A
        // following page that starts with B adds no header there, since lastDate is still B.
        transactionHistory.data.forEach {
            presenter.lastDate?.let { date ->
                if (presenter.dateFormat.format(date) !=
                        presenter.dateFormat
                        .format(it.createdDate)) {
                    presenter.lastDate = it.createdDate
                    TransactionHistoryDataModel(createdDate = it.createdDate, type = 0)
                            .also { transactions.add(it) }
                }
            } ?: run {
                presenter.lastDate = it.createdDate
                TransactionHistoryDataModel(createdDate = it.createdDate, type = 0)
                        .also { transactions.add(it) }
            }
            transactions.add(TransactionHistoryDataModel(
                    transactionHistoryDataAmountModel = TransactionHistoryDataAmountModel(
                            currency = it.amount.currency, value = it.amount.value),
                    createdDate = it.createdDate,
                    holdStatus = it.holdStatus,
                    merchantOrderId = it.merchantOrderId,
                    orderStatus = it.orderStatus,
                    orderTitle = it.orderTitle,
                    payMethod = it.payMethod,
                    paymentDate = it.paymentDate,
                    subBizOrderType = it.subBizOrderType,
                    transactionId = it.transactionId,
                    transactionType = it.transactionType,
                    nickname = it.nickname,
                    acquirerName = it.acquirerName
            ))
        }
        return TransactionHistoryViewState
                .Success(transactions, transactionHistory.hasMore, isNewList)
    }
}
