/*
 * Pairs an active-user value, kept as text, with its date; neither field has a default.
 */
package dashboard.model

data class MerchantUser(
    val activeUser: String,
    val date: String
)
