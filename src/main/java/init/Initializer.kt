/*
 * Declares a setup step that takes a Context and a transaction detail parameter.
 */
package init

import android.content.Context
import transactiondetail.TransactionDetailParam

interface Initializer {
    fun initialize(context: Context, transactionDetailParam: TransactionDetailParam)
}
