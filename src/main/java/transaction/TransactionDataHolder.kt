/*
 * Keeps a mock and a network transaction repository together as read-only public properties.
 */
package transaction

import app.transaction.TransactionMockRepository
import mivara.MerchantTransactionRepository

class TransactionDataHolder(
    val mockTransactionEntityData: TransactionMockRepository,
    val networkTransactionEntityData: MerchantTransactionRepository
)
