/*
 * The states a result can take; only `Failed` carries data, its error.
 */
package app.result

sealed class Result {
    object Idle : Result()
    object Loading : Result()
    data class Failed(val error: Throwable) : Result()
    object Empty : Result()
    object Ready : Result()
}
