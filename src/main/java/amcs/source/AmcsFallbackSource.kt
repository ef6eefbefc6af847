/*
 * Localized JSON config built from a context and an AMCS manager, with no members of its own.
 */
package amcs.source

import android.content.Context
import amcs.AmcsManager
import app.config3.LocalizedJsonConfig

class AmcsFallbackSource(
    context: Context,
    amcsManager: AmcsManager
) : LocalizedJsonConfig(context, amcsManager)
