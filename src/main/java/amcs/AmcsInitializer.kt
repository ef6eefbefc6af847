/*
 * Calls amcsManager.init(context) at construction unless the manager already reports initialized.
 */
package amcs

import android.content.Context

open class AmcsInitializer(context: Context, amcsManager: AmcsManager) {
    init {
        if (!amcsManager.initialized) {
            amcsManager.init(context)
        }
    }
}
