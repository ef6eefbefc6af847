package shop.model

/** The shops whose name contains the query, with the query itself. */
data class ShopSearchResultModel(
    val filteredShops: List<ShopDetailModel>,
    val searchQuery: String
)
