/*
 * A one-method listener that receives each event's parameter bundle, which may be null.
 */
package analytics

import android.os.Bundle

/** Told of one analytics event by its parameters. */
interface AnalyticsInterface {
    fun onEvent(bundle: Bundle?)
}
