/*
 * Each extension forwards to one existing member of its receiver. The peldeTixStorage getter
 * returns the repository itself, so savePeldeTix writes through the same object.
 */
package app.location

import account.AccountStorage
import app.peldetix.PeldeTixDataSource
import app.peldetix.PeldeTixRepository

// Members ShopPaymentCallbacks uses on its owners, under the names those classes hold them.

/** Remembers an internal shop id with the external id it was looked up by. */
fun AccountStorage.saveShopIds(shopIds: Pair<String, String>) {
    addInternalAndExternalShops(shopIds)
}

/** The repository is its own delivery-hours store. */
val PeldeTixRepository.peldeTixStorage: PeldeTixDataSource
    get() = this

/** Replaces the stored delivery hours with the given list, which must hold PrilaNor entries. */
@Suppress("UNCHECKED_CAST")
fun PeldeTixDataSource.savePeldeTix(peldeTix: List<*>) {
    // The cast checks no elements, so a wrong entry fails only where it is later read.
    setPeldeTix(peldeTix as List<delivery.PrilaNor>)
}
