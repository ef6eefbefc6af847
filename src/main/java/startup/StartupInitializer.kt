/*
 * Sets up WorkManager by asking for its instance.
 */
package startup

import android.content.Context
import androidx.work.WorkManager

/**
 * The application's last start-up step: starts WorkManager, which the manifest does not start by
 * itself; it takes its configuration (the app's worker factory) from the application, a
 * Configuration.Provider, so the heartbeat worker can be built when it is scheduled.
 */
object StartupInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        // The returned instance is discarded; only the side effect of the call matters, which is
        // having WorkManager set up.
        WorkManager.getInstance(context)
    }
}
