package id.dana.food.cashier.transaction.datasource.network.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property is bound to an upper-case key by its annotation, so renaming a property leaves its
 * key unchanged. Nested properties default to empty instances rather than null, so a no-argument
 * instance has no null children.
 */
data class MappedExtendInfoResponse(
    @field:b_2("EMVCO_CPM_ISSUER_INFO")
    val emvcoCpmIssuerInfo: EmvcoCpmIssuerInfoResponse? = EmvcoCpmIssuerInfoResponse(),
    @field:b_2("EMVCO_CPM_ACQUIRER_INFO")
    val emvcoCpmAcquirerInfo: EmvcoCpmAcquirerInfoResponse? = EmvcoCpmAcquirerInfoResponse(),
    @field:b_2("EMVCO_CODE_INFO")
    val emvcoCodeInfo: EmvcoCodeInfoResponse? = EmvcoCodeInfoResponse(),
    @field:b_2("EMVCO_ISSUER_INFO")
    val emvcoIssuerInfo: EmvcoIssuerInfoResponse? = EmvcoIssuerInfoResponse(),
    @field:b_2("NETWORK_SCENARIO")
    val networkScenario: String? = "",
    @field:b_2("EXT_PASSTHROUGH")
    val extPassthrough: ExtPassthroughResponse? = ExtPassthroughResponse(),
    @field:b_2("SHOP_INFO")
    val shopInfoResponse: ShopInfoResponse? = ShopInfoResponse()
)
