/*
 * States of one account-binding attempt: idle, loading, cancelled, empty, failed with a throwable,
 * or succeeded with the login URL.
 */
package app.bindaccount

sealed class BindAccountState {

    data class Failed(val throwable: Throwable) : BindAccountState()

    object Idle : BindAccountState()

    object Loading : BindAccountState()

    object Cancelled : BindAccountState()

    object Empty : BindAccountState()

    data class SuccessBindAccount(val loginUrl: String) : BindAccountState()
}
