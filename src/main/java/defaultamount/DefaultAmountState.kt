/*
 * Closed set of results: the list of default amounts, or whether default amounts are enabled.
 */
package defaultamount

sealed class DefaultAmountState {

    data class SuccessGetDefaultAmount(val defaultAmounts: List<String>) : DefaultAmountState()
    data class SuccessCheckDefaultAmount(val isDefaultAmountEnable: Boolean) : DefaultAmountState()
}
