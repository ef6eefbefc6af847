/*
 * Three screen states: loading, success with a contact string, or failure with a message.
 */
package uistate

sealed class UiState {
    object Loading : UiState()

    data class Success(val csContact: String) : UiState()

    data class Failed(val errorMessages: String) : UiState()
}
