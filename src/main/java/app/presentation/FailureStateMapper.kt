/*
 * Maps every failed password update to Idle; the error is not inspected, so all causes look alike.
 */
package app.presentation

import merchant.MerchantNameState

/**
 * The state a failed password update becomes: Idle, which the change-password screen reads as a wrong
 * password (as ChangePasswordPresenter's own error mapping does).
 */
object FailureStateMapper {
    @JvmStatic
    fun toFailureState(error: Throwable): MerchantNameState = MerchantNameState.Idle
}
