/*
 * Groups the four Emvco records, a ShopInfo and two plain strings into one immutable value.
 */
package app.payment.model

/**
 * Every field has a default, and nested records are built with their own empty defaults, so
 * MappedExtendInfo() needs no arguments and its nested values are never null.
 */
data class MappedExtendInfo(
    val emvcoCpmIssuerInfo: EmvcoCpmIssuerInfo = EmvcoCpmIssuerInfo(),
    val emvcoCpmAcquirerInfo: EmvcoCpmAcquirerInfo = EmvcoCpmAcquirerInfo(),
    val emvcoCodeInfo: EmvcoCodeInfo = EmvcoCodeInfo(),
    val emvcoIssuerInfo: EmvcoIssuerInfo = EmvcoIssuerInfo(),
    val networkScenario: String = "",
    val merchantTransType: String = "",
    val shopInfo: ShopInfo = ShopInfo(),
)
