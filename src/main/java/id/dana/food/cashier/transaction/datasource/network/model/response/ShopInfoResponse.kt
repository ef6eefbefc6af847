/*
 * Holds a shop's external and internal identifiers, name and address, each nullable and empty by
 * default.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class ShopInfoResponse(
        val externalShopId: String? = "",
        val shopId: String? = "",
        val shopName: String? = "",
        val shopAddress: String? = ""
){
        /**
         * String concatenation prints an explicitly null field as the word null, unlike the empty
         * defaults.
         */
        override fun toString(): String {
                return  "ShopInfoResponse(externalShopId="+externalShopId+", shopId="+shopId+", " +
                        "shopName="+shopName+", shopAddress="+shopAddress+")"
        }
}
