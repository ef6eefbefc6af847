/*
 * Opens the transaction detail screen for the transaction named in a TransactionDetailParam. It
 * starts TransactionDetailActivity from the given context, passing the merchant transaction id and
 * a fixed source marker as extras.
 */
package navigation

import android.content.Context
import android.content.Intent
import id.dana.food.baseutil.tracker.DetailHistoryProperty
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import init.Initializer
import transactiondetail.TransactionDetailParam

class TransactionDetailNavigator : Initializer {
    override fun initialize(context: Context, transDetailParam: TransactionDetailParam) {
        with(transDetailParam) {
            with(context) {
                // The nested with blocks make merchantTransId come from the param, while this
                // inside the Intent refers to the context.
                startActivity(Intent(this, TransactionDetailActivity::class.java).apply {
                    putExtra("MERCHANT_TRANS_ID", merchantTransId)
                    putExtra(
                        "TRANSACTION_DETAIL_SOURCE",
                        DetailHistoryProperty.DANA_FOOD_HISTORY_SOURCE()
                    )
                })
            }
        }
    }
}
