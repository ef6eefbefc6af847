/*
 * Exposes the application through ResourceReleaser; release() returns at once, so repeated calls
 * have no effect.
 */
package core.resource

import android.app.Application

/**
 * The graph's ResourceReleaser (getAnalytics, FormFactory binding 5) that the keyboard, its activation
 * screen and the payment screens take: the application it was built for. It holds nothing to free.
 */
class ApplicationResources(val application: Application) : ResourceReleaser {
    override fun release() = Unit
}
