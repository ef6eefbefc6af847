/*
 * The two mapper objects yield the same Failed state, so a failure and an error render alike; each
 * can be called statically from Java.
 */
package token

/** The access token's state when getting it fails; both mappers wrap the cause. */
sealed class TokenState {
    data class Failed(val cause: Throwable) : TokenState()

    object FailureMapper {
        @JvmStatic
        fun map(cause: Throwable): TokenState = Failed(cause)
    }

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): TokenState = Failed(cause)
    }
}
