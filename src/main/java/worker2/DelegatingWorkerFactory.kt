/*
 * Acts as a WorkManager factory that picks a child factory by worker class from an injected map
 * and builds the worker with it. When no entry matches it returns null, which lets WorkManager
 * fall back to its default creation.
 */
package worker2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class DelegatingWorkerFactory(
    private val workerFactories: @JvmSuppressWildcards Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // The first entry whose key is the named class, or a subclass of it, wins. A name of
        // ListenableWorker would therefore match every entry.
        return workerFactories.entries.find {
            // Class.forName throws ClassNotFoundException for a name that cannot be loaded.
            Class.forName(workerClassName).isAssignableFrom(it.key)
        }?.value?.get()?.createWorker(appContext, workerParameters)
    }

}
