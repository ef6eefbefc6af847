/*
 * LoadError.map wraps a load failure in NotificationState.Failed and keeps the Throwable; the
 * nested object with @JvmStatic gives Java a static call.
 */
package notifications

/** The notification list's state when loading it fails. */
sealed class NotificationState {
    data class Failed(val cause: Throwable) : NotificationState()
}

object NotificationStateMapper {
    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): NotificationState = NotificationState.Failed(cause)
    }
}
