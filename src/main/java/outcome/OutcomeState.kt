/*
 * ResultMapper.map wraps the result in Finished without inspecting it, so every result, whatever
 * it holds, becomes Finished.
 */
package outcome

import result.OperationResult

/** An operation's outcome as a state: the operation finished with its result. */
sealed class OutcomeState {
    data class Finished(val result: OperationResult) : OutcomeState()

    object ResultMapper {
        @JvmStatic
        fun map(result: OperationResult): OutcomeState = Finished(result)
    }
}
