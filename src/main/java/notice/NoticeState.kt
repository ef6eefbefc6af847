/*
 * ErrorMapper.map keeps the Throwable as Failed's cause; @JvmStatic lets Java call it statically.
 */
package notice

/** A notice's state when loading it fails. */
sealed class NoticeState {
    data class Failed(val cause: Throwable) : NoticeState()

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): NoticeState = Failed(cause)
    }
}
