/*
 * Describes one shop entry; idType defaults to EXTERNAL_ID and shopId stays settable.
 */
package app.payment.model

data class ShopsParam (
    val idType : String = "EXTERNAL_ID",
    var shopId: String = ""
)
