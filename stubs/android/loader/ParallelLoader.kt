// Stand-in for Firebase Remote Config's paired config-cache read (not served): two stores are read at
// once and, when both reads are done, their results are joined on the loader's executor.
package loader

import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/** A config store read asynchronously. */
interface ConfigStore {
    fun load(): Task<Any?>
}

class ParallelLoader(
    @JvmField val firstStore: ConfigStore,
    @JvmField val secondStore: ConfigStore,
    @JvmField val scheduler: Executor
)
