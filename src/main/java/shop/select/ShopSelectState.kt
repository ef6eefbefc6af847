package shop.select

import app.payment.model.QrisInfo
import shop.model.ShopDetailModel

sealed class ShopSelectState {
    object Idle : ShopSelectState()
    object Loading : ShopSelectState()
    /**
     * Failure of shop selection, kept apart from FailedGetAllShopIds so the screen can tell which
     * call failed.
     */
    data class Failed(val cause: Throwable) : ShopSelectState()
    data class CheckMultipleStoreFeature(val multipleStoreEnabled: Boolean) : ShopSelectState()
    /**
     * Carries the QRIS info produced by selecting a shop.
     */
    data class Success(val qris: QrisInfo) : ShopSelectState()
    /**
     * Failure of loading the shop list only.
     */
    data class FailedGetAllShopIds(val cause: Throwable) : ShopSelectState()
    data class SuccessGetAllShopIds(val shopIds: List<ShopDetailModel>) :
        ShopSelectState()
    /**
     * The chosen shop was saved as the default one.
     */
    object DefaultShopSaved : ShopSelectState()
}
