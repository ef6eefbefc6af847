/*
 * States for loading shop ids: idle, loading, failure, or success carrying the list of shop detail
 * models.
 */
package shop.search

import shop.model.ShopDetailModel

sealed class ShopSearchState {

    object Idle : ShopSearchState()

    object Loading : ShopSearchState()

    data class SuccessGetAllShopIds(val shopIds: List<ShopDetailModel>) : ShopSearchState()

    object Failure : ShopSearchState()

}
