/*
 * A single stream of the menu-discount switch's Boolean values, for implementations to supply.
 */
package raldelio

import io.reactivex.Observable

/** Where the menu-discount switch comes from. */
interface RaldeLioEntity {
    fun observeMenuDiscountFlag(): Observable<Boolean>
}
