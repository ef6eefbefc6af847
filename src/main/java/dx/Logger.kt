/*
 * Static wrappers over android.util.Log. log() writes at debug level, and logError() writes at
 * error level with the throwable's stack trace when one is given.
 */
package dx

import android.util.Log

/**
 * The app container's log: messages and errors go to Android's log under the caller's tag.
 */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
