/*
 * Holds only the phone number used to look up a bound account.
 */
package id.dana.food.cashier.binding.datasource.network.model.request

data class FetchBindedAccountByPhoneNumberRequest(
    val phoneNumber: String
)
