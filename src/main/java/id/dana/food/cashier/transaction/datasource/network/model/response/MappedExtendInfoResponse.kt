/*
 * Maps the upper-case JSON keys of an extend-info payload onto typed nested responses through
 * Gson's SerializedName annotations. Each nested property defaults to a newly constructed default
 * instance, and each string defaults to empty, rather than to null. Every property is still
 * nullable, so callers must handle null values.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

import com.google.gson.annotations.SerializedName

data class MappedExtendInfoResponse(
    @field:SerializedName("EMVCO_CPM_ISSUER_INFO")
    val emvcoCpmIssuerInfo: EmvcoCpmIssuerInfoResponse? = EmvcoCpmIssuerInfoResponse(),
    @field:SerializedName("EMVCO_CPM_ACQUIRER_INFO")
    val emvcoCpmAcquirerInfo: EmvcoCpmAcquirerInfoResponse? = EmvcoCpmAcquirerInfoResponse(),
    @field:SerializedName("EMVCO_CODE_INFO")
    val emvcoCodeInfo: EmvcoCodeInfoResponse? = EmvcoCodeInfoResponse(),
    @field:SerializedName("EMVCO_ISSUER_INFO")
    val emvcoIssuerInfo: EmvcoIssuerInfoResponse? = EmvcoIssuerInfoResponse(),
    @field:SerializedName("NETWORK_SCENARIO")
    val networkScenario: String? = "",
    @field:SerializedName("EXT_PASSTHROUGH")
    val extPassthrough: ExtPassthroughResponse? = ExtPassthroughResponse(),
    @field:SerializedName("SHOP_INFO")
    val shopInfoResponse: ShopInfoResponse? = ShopInfoResponse()
)
