/*
 * Localized JSON config that also exposes its context, which the asset-loading tasks read.
 */
package amcs.source

import android.content.Context
import amcs.AmcsManager
import app.config3.LocalizedJsonConfig

class AmcsSource(
    val context: Context,
    amcsManager: AmcsManager
) : LocalizedJsonConfig(context, amcsManager)
