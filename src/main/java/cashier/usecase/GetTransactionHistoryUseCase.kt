package cashier.usecase

import app.account5.AccountRepository
import app.payment.model.TransactionHistoryParam
import app.payment2.ShopQueryFunction
import app.transaction.data.TransactionDataSource
import rxutils.AccountRepositoryProvider

/**
 * Reads the current user data first, so the history query always runs for the signed-in account.
 */
class GetTransactionHistoryUseCase(
    val accountRepository: AccountRepository,
    val transactionRepository: TransactionDataSource,
) {

    fun execute(param: TransactionHistoryParam): yx.f_2<*, *> {
        val observeUserData = accountRepository.observeUserData()
        val source = AccountRepositoryProvider.toSingle(observeUserData)
        // The function gets this use case and the request, so the history query starts from the
        // user value.
        val mapper = ShopQueryFunction(3, this, param)
        val single = yx.f_2(source, mapper)
        return single
    }
}
