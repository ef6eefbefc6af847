/*
 * Maps a store's open flag to its label resource: true is OPEN, false is CLOSE.
 */
package id.dana.food.danafoodapp.store.model

import id.dana.kasir.R

enum class StoreStatusTypeEnum(val type: Boolean, val resourceString: Int) {
    OPEN(type = true, resourceString = R.string.status_open),
    CLOSE(type = false, resourceString = R.string.status_close);
}
