/*
 * Loads one transaction by its merchant transaction id and maps the loaded detail through
 * DefaultPaymentAmountMapper.
 */
package cashier.usecase

import app.payment.model.TransactionDetail
import app.payment.model.TransactionDetailParam
import app.transaction.data.TransactionDataSource
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import mappers.DefaultPaymentAmountMapper

class GetTransactionDetailUseCase(
    val transactionRepository: TransactionDataSource,
) {

    fun execute(param: TransactionDetailParam): Single<TransactionDetail> {
        val detail = transactionRepository.getTransactionDetail(param.merchantTransId)
        val mapper = DefaultPaymentAmountMapper(7)
        // Because of the cast, a mapper result that is not a TransactionDetail fails the Single
        // with ClassCastException.
        return SingleMap(detail) { mapper.apply(it) as TransactionDetail }
    }
}
