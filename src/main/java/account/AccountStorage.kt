/*
 * Declares the on-device account store: read-only views of the user, permissions, shops and bound
 * phone, with setters, per-user PIN postponing, per-user default-shop records and a clear.
 */
package account

import id.dana.food.baseutil.account.model.UserDataResult

/**
 * The signed-in account as stored on the device (AccountShopStore): the user, its shops, the bound
 * phone number, per-user PIN postponing and default shop.
 */
interface AccountStorage {
    val account: UserDataResult?

    val permissions: String?

    val shopList: List<String>?

    val internalShopIds: List<String>?

    val bindingPhoneNumber: String?

    fun isPinCreationPostponed(userId: String): Boolean?

    fun setAccount(account: UserDataResult)

    fun setInternalShopIds(internalShopIds: List<String>)

    /**
     * Adds one pairing of an internal and an external shop id; getInternalShopId later looks the
     * pair up by its external side.
     */
    fun addInternalAndExternalShops(shopIds: Pair<String, String>)

    /** The internal shop id stored for an external one: "" when not among them, null when none. */
    fun getInternalShopId(externalShopId: String): String?

    fun setBindingPhoneNumber(phoneNumber: String)

    fun postponePinCreation(userId: String)

    fun setRalreRio(shopId: String, userId: String)

    fun getRalreRio(userId: String): String?

    fun clear()
}
