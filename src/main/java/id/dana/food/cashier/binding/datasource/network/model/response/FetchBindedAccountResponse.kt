/*
 * Wraps a merchant binding that may be null, so callers must handle its absence.
 */
package id.dana.food.cashier.binding.datasource.network.model.response

data class FetchBindedAccountResponse(
    val merchantBinding: MerchantBindingResponse?
)
