/*
 * The class is sealed, so a when over a result must cover Loading, the three reached states and
 * Error.
 */
package presentation

/**
 * The result of moving an order to its next state: the state it reached, or the server's message.
 */
sealed class UpdateOrderState {
    object Loading : UpdateOrderState()
    object Preparing : UpdateOrderState()
    object Ready : UpdateOrderState()
    object Completed : UpdateOrderState()
    data class Error(val message: String) : UpdateOrderState()
}
