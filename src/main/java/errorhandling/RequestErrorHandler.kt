/*
 * Resolver.resolve logs first and then re-emits the same throwable as Observable.error, so it can
 * back an error-resume step without swallowing the error.
 */
package errorhandling

import dx.Logger
import io.reactivex.Observable

/**
 * Error handling for a request stream: the error is logged under the caller's tag and message and
 * handed on downstream as an error stream, so the subscriber's own error path still runs.
 */
class RequestErrorHandler {

    object Resolver {
        @JvmStatic
        fun resolve(tag: String, message: String, error: Throwable): Observable<Any> {
            Logger.logError(tag, message, error)
            // The stream is typed Any, so a caller expecting a specific element type may need a
            // cast.
            return Observable.error(error)
        }
    }
}
