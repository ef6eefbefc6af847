package shop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the account's shops as the screens show it (mapped from shopdetail.ShopDetail).
 * Parcelable: the payment tab hands the list to its shop sheet in a Bundle. The shop lists mark
 * the chosen shop by setting selected.
 */
@Parcelize
data class ShopDetailModel(
    val nmid: String,
    val mainName: String,
    val shopId: String,
    val externalShopId: String,
    val shopAddress: String,
    var selected: Boolean
) : Parcelable
