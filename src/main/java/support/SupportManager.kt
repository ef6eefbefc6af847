/*
 * Gives LocalizedJsonConfig a context and AmcsManager, and the support callables resolve localized
 * config keys through it.
 */
package support

import android.content.Context
import amcs.AmcsManager
import app.config3.LocalizedJsonConfig

class SupportManager(
    context: Context,
    amcsManager: AmcsManager
) : LocalizedJsonConfig(context, amcsManager)
