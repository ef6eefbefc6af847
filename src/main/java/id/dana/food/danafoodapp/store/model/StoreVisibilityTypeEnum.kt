/*
 * Pairs each store visibility flag with its label resource: true for VISIBLE and false for
 * INVISIBLE.
 */
package id.dana.food.danafoodapp.store.model

import id.dana.kasir.R

enum class StoreVisibilityTypeEnum(val type: Boolean, val resourceString: Int) {
    VISIBLE(type = true, resourceString = R.string.status_visibility_visible),
    INVISIBLE(type = false, resourceString = R.string.status_visibility_invisible);
}
