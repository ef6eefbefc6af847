/*
 * Forwards the transaction id of each NEW_ORDER_ACTION broadcast to the callback given at
 * construction, passing an empty string when the TRANSACTION_ID extra is missing. Other actions
 * and null intents are ignored.
 */
package session.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NewOrderReceiver(
    val onReceiveCallback: (String) -> Unit,
) : BroadcastReceiver() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == "NEW_ORDER_ACTION") {
            val transactionId = intent.getStringExtra("TRANSACTION_ID")
            val id = transactionId ?: ""
            onReceiveCallback(id)
        }
    }
}
