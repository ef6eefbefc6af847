/*
 * Bridges a Task from the Play services tasks library to an RxJava SingleEmitter, ending the
 * Single once for each completed task.
 */
package tokens

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter

/**
 * Hands a finished token task on to the waiting Single: its token on success, its failure otherwise.
 * kind names the caller (2: the messaging token read); every kind completes the emitter the same way.
 */
class TokenListener(private val emitter: SingleEmitter<String>, private val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            // A successful task with a null result still ends in an error, because an RxJava
            // Single cannot emit null.
            if (token != null) {
                emitter.onSuccess(token)
            } else {
                emitter.onError(NullPointerException("No token"))
            }
        } else {
            // A failed task that has no exception falls back to IllegalStateException, so the
            // Single always ends.
            emitter.onError(task.exception ?: IllegalStateException("Token task failed"))
        }
    }
}
