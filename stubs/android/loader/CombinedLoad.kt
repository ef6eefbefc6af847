// Stand-in for Firebase Remote Config's paired config-cache read (not served): joins the two reads
// once both have finished, as (first store's result, second store's result); a failed read gives null.
package loader

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class CombinedLoad(
    private val loader: ParallelLoader,
    private val first: Task<Any?>,
    private val second: Task<Any?>
) : Continuation<List<Task<*>>, Pair<Any?, Any?>> {
    override fun then(task: Task<List<Task<*>>>): Pair<Any?, Any?> =
        Pair(
            if (first.isSuccessful) first.result else null,
            if (second.isSuccessful) second.result else null
        )
}
