/*
 * One generic switch class serves both bindings of the history screen, and the id decides how a
 * and b are read. For id 0 they are the use case's repository and data source; for id 1 they are
 * the presenter's use case and schedulers. Two top-level functions, named after the use case,
 * build the switch with typed providers.
 */
package transactionhistory

import androidx.lifecycle.ViewModel
import app.account5.AccountRepository
import app.transaction.data.TransactionDataSource
import cashier.usecase.GetTransactionHistoryUseCase
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The transaction history screen's switching provider: id 0 builds the history use case from the
 * account repository (a) and the transaction data source (b); id 1 builds a new presenter from the
 * use case (a) and the schedulers (b).
 */
class TransactionHistorySwitch<T>(
    private val a: Provider<*>,
    private val b: Provider<*>,
    private val id: Int,
) : Provider<T> {
    /**
     * The result is cast to T without a check. A switch built with an id that does not match its T
     * returns an object of another class, which fails with ClassCastException where the caller
     * uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> GetTransactionHistoryUseCase(a.get() as AccountRepository, b.get() as TransactionDataSource)
        // A new presenter is built on every call, taking whatever use case provider a returns at
        // that moment.
        1 -> TransactionHistoryPresenter(a.get() as GetTransactionHistoryUseCase, b.get() as ConfigProvider)
        else -> throw AssertionError(id)
    } as T
}

/** The switch under the name HomeTabController builds it by: the use case binding (id 0). */
fun GetTransactionHistoryUseCase(
    accountRepository: Provider<AccountRepository>,
    transactionDataSource: Provider<TransactionDataSource>,
    id: Int,
): Provider<GetTransactionHistoryUseCase> = TransactionHistorySwitch(accountRepository, transactionDataSource, id)

/** The switch under the name HomeTabController builds it by: the presenter binding (id 1). */
@JvmName("presenterSwitch")
fun GetTransactionHistoryUseCase(
    useCase: Provider<GetTransactionHistoryUseCase>,
    schedulers: Provider<ConfigProvider>,
    id: Int,
): Provider<ViewModel> = TransactionHistorySwitch(useCase, schedulers, id)
