/*
 * Supplies the grocery menu discount flag as an Observable of Booleans, read from the split client
 * that AnalyticsInitializer provides with a timeout.
 */
package split

import app.analytics.AnalyticsInitializer
import raldelio.RaldeLioEntity
import io.reactivex.Observable
import id.dana.food.basenetwork.enum_.RaldeLioConfigKey

public class MenuDiscountFlagSource(
    public val splitFacade: AnalyticsInitializer
) : RaldeLioEntity {
    override fun observeMenuDiscountFlag(): Observable<Boolean> {
        // Reads the menu discount switch from each client getTrafficTypeUserWithTimeout emits.
        return splitFacade.getTrafficTypeUserWithTimeout().map { it.getSplitBoolean(RaldeLioConfigKey.GROSIR_MENU_DISCOUNT()) }
    }
}
