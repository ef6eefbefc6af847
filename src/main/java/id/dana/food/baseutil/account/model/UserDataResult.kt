/*
 * Holds user account fields, each with a default, plus optional nested shop data.
 */
package id.dana.food.baseutil.account.model

data class UserDataResult(val tableId:Int = 0,val id: String = "", val email: String? = "", val merchantId: String?=null, val merchantName: String = "", var merchantLogo: String?=null, val merchantLevel: Int?=null, val businessBrand: String?=null, val permissions: String?=null, val pinEnabled:Boolean = false, val userData: ShopDataResult?=null) {
    /**
     * Returns true when userData is null, shopList is null or shopList is empty; a non-empty list
     * gives false.
     */
    fun isMerchant() : Boolean {
        return userData?.shopList.isNullOrEmpty()
    }
}
