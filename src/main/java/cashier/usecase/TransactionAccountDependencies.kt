/*
 * Groups an AccountRepository and a TransactionDataSource so both can be passed together.
 */
package cashier.usecase

import app.account5.AccountRepository
import app.transaction.data.TransactionDataSource

class TransactionAccountDependencies(
    val accountRepository: AccountRepository,
    val transactionRepository: TransactionDataSource,
)
