/*
 * Lists the states a shop screen can be in: Idle, Loading, Reset and Unauthorized carry no data,
 * Failed wraps the error, and each other state carries one result. Because the class is sealed, a
 * when over it can be exhaustive.
 */
package app.shop.state

import app.payment.model.QrisInfo
import shop.model.ShopDetailModel

sealed class ShopState {
    object Idle: ShopState()
    object Loading: ShopState()
    object Reset: ShopState()
    object Unauthorized : ShopState()
    data class Failed(val cause: Throwable) : ShopState()
    data class SuccessGetRalreRio(val ralreRio: String): ShopState()
    data class SuccessGetAllShopIds(val shopIds: List<ShopDetailModel>): ShopState()
    data class SuccessCheckMultipleStoreFeature(val isMultipleStoreEnabled: Boolean): ShopState()
    data class ZenbeVexPermission(val hasPermission: Boolean): ShopState()
    /**
     * Amounts are plain strings, the same form DefaultAmountAdapter's rows parse and format.
     */
    data class SuccessGetDefaultAmount(val defaultAmounts: List<String>): ShopState()
    data class SuccessCheckDefaultPaymentAmount(val enable: Boolean): ShopState()
    data class Success(val qris: QrisInfo): ShopState()
}
