/*
 * Extension properties give callers the metadata's pending user id and a write queue under short
 * names. Every metadata instance returns the same MetadataWorker object, whose single daemon
 * thread runs submitted writes strictly in order and does not keep the process from exiting.
 */
package app.crashlog

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicMarkableReference

/** The user id of the metadata, marked while it still has to be written (UserIdReporter reads it as `f`). */
internal val UserMetadata.f: AtomicMarkableReference<String>
    get() = pendingValue

/** The worker that writes the metadata to the session's files (UserIdReporter reads it as `b`). */
internal val UserMetadata.b: MetadataWorker
    get() = MetadataWorker

/** Runs metadata writes one after another, off the calling thread. */
internal object MetadataWorker {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "crash-metadata").apply { isDaemon = true }
    }

    /** Queues the task; the returned task completes with its result. */
    fun <T> a(task: Callable<T>): Task<T> = Tasks.call(executor, task)
}
