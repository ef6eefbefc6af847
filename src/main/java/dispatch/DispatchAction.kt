/*
 * Pairs an action record with a single-method dispatcher. Because Dispatcher is a fun interface,
 * it can be written as a lambda.
 */
package dispatch

/** One unit of work handed to a [Dispatcher]: kind says what is done with target and payload. */
class DispatchAction(
    val kind: Int,
    val target: Any,
    val payload: Any?
)

/** Receives actions to run. */
fun interface Dispatcher {
    fun dispatch(action: DispatchAction)
}
