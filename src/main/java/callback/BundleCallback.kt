/*
 * The bundle is nullable, so implementations must cope with its absence.
 */
package callback

import android.os.Bundle

/** Told of a bundle of event parameters; implementations that do not need it keep the empty default. */
interface BundleCallback {
    fun onBundle(bundle: Bundle?) {}
}
