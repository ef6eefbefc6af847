/*
 * States of a merchant-name fetch: idle, loading, failure, or success carrying the name.
 */
package merchant

sealed class MerchantNameState {
    object Idle : MerchantNameState()
    object Loading : MerchantNameState()
    object Failure : MerchantNameState()
    data class SuccessGetMerchantName(val merchantName: String) : MerchantNameState()
}
