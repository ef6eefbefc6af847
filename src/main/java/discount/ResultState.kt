/*
 * Covariant in T, so IsLoading and Error, typed ResultState<Nothing>, fit any ResultState<T>
 * without casts.
 */
package discount

/**
 * Progress and outcome of a discount request as the menu discount screen reads it: IsLoading while
 * a save or remove runs, then Success with the result or Error with the cause.
 */
sealed class ResultState<out T> {
    /**
     * Carries a flag, so the same type also signals that loading has ended.
     */
    data class IsLoading(val isLoading: Boolean) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val throwable: Throwable) : ResultState<Nothing>()
}
