/*
 * Holds a shop's banner, phone, status and visibility enums, and its autoApproveChanges flag.
 */
package app.store.model

import id.dana.food.danafoodapp.store.model.StoreStatusTypeEnum
import id.dana.food.danafoodapp.store.model.StoreVisibilityTypeEnum

data class ShopInfoModel(
    val banner: String,
    val statusType: StoreStatusTypeEnum,
    val visibilityType: StoreVisibilityTypeEnum,
    val phone: String,
    val autoApproveChanges: Boolean
)
