/*
 * Holds a shop's profile as read from the network, with nullable fields defaulting to empty
 * values, and derives from its extendInfo map whether auto-approval of changes is enabled.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

import id.dana.food.danafooddata.shopinfo.datasource.network.model.PrilaNorResult
import java.util.HashMap

data class ShopDataResult(
    val shopName: String? = "",
    val description: String? = "",
    val banner: String? = "",
    val location: LocationDataResult? = LocationDataResult(),
    val openingHours: List<OpeningHoursDataResult>? = emptyList(),
    val prilaNor: List<PrilaNorResult>? = emptyList(),
    val merchantId: String? = "",
    val shopId: String? = "",
    val open: Boolean? = false,
    val visible: Boolean? = false,
    val phone: String? = "",
    val autoAcceptConfiguration: Boolean? = false,
    val promotionInformation: HashMap<String, String>? = hashMapOf(),
    val extendInfo: HashMap<String, String>? = hashMapOf()
) {
    override fun toString(): String {
        return "ShopDataResult(shopName=$shopName, description=$description, banner=$banner, location=$location, openingHours=$openingHours, prilaNor=$prilaNor, merchantId=$merchantId, shopId=$shopId, open=$open, visible=$visible, phone=$phone, autoAcceptConfiguration=$autoAcceptConfiguration, promotionInformation=$promotionInformation, extendInfo=$extendInfo)"
    }

    /**
     * Reads the AUTO_APPROVE_CHANGES entry of extendInfo; a null extendInfo also yields null here,
     * so it too counts as enabled.
     */
    fun isAutoApproveChanges(): Boolean {
        val autoApproveChanges = extendInfo?.get("AUTO_APPROVE_CHANGES")

        // A missing or empty flag counts as enabled
        return if (autoApproveChanges.isNullOrEmpty()) {
            true
        } else {
            // String.toBoolean is true only for "true" ignoring case, so "TRUE" gives true while
            // "yes" or "1" gives false.
            autoApproveChanges.toBoolean()
        }
    }
}
