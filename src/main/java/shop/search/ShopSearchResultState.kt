/*
 * Result states for shop search; the only case wraps a successful name-search result.
 */
package shop.search

import shop.model.ShopSearchResultModel

sealed class ShopSearchResultState {

    data class SuccessSearchShopName(val searchResult: ShopSearchResultModel) : ShopSearchResultState()

}
