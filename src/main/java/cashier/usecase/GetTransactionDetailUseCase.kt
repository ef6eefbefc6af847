package cashier.usecase

import app.payment.model.TransactionDetailParam
import app.transaction.data.TransactionDataSource
import mappers.DefaultPaymentAmountMapper

/**
 * Fetches one transaction by its merchant transaction id and maps the payment amount for display.
 */
class GetTransactionDetailUseCase(
    val transactionRepository: TransactionDataSource,
) {

    fun execute(param: TransactionDetailParam): yx.k_2<*, *> {
        val detail = transactionRepository.getTransactionDetail(param.merchantTransId)
        // The mapper's result replaces the raw detail in what is emitted downstream.
        val mapper = DefaultPaymentAmountMapper(7)
        val mapped = yx.k_2(detail, mapper)
        return mapped
    }
}
