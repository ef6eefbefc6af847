/*
 * Subclass of LocalizedJsonConfig that adds nothing and forwards context and AmcsManager to its
 * constructor.
 */
package useredu

import android.content.Context
import amcs.AmcsManager
import app.config3.LocalizedJsonConfig

class AmcsUserEducation(context: Context, amcsManager: AmcsManager) : LocalizedJsonConfig(context, amcsManager)
