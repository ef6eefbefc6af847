/*
 * Holds only the cashier data component and forwards each get() to getTransactionDataSource(),
 * keeping no instance of its own.
 */
package provider

import app.di3.CashierDataComponent
import app.transaction.data.TransactionDataSource
import javax.inject.Provider

/**
 * The transaction history screen's graph: the transaction data source the cashier data component binds.
 */
class TransactionDataSourceProvider(private val component: CashierDataComponent) : Provider<TransactionDataSource> {
    override fun get(): TransactionDataSource = component.getTransactionDataSource()
}
