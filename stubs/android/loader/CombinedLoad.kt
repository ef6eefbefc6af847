// Stand-in for Firebase Remote Config's paired config-cache read (not served): joins the two reads
// once both have finished; a read that failed gives null in its place.
package loader

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class CombinedLoad(
    private val loader: ParallelLoader,
    private val second: Task<Any?>,
    private val first: Task<Any?>
) : Continuation<List<Task<*>>, Pair<Any?, Any?>> {
    override fun then(task: Task<List<Task<*>>>): Pair<Any?, Any?> =
        Pair(
            if (first.isSuccessful) first.result else null,
            if (second.isSuccessful) second.result else null
        )
}
