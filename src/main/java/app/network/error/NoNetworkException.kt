/*
 * IOException whose message is the localized no_network string, read from the held context on each
 * access.
 */
package app.network.error

import android.content.Context
import id.dana.kasir.R
import java.io.IOException

class NoNetworkException(private val context: Context) : IOException() {
	override val message: String get() = context.getString(R.string.no_network)
}
