package split

import app.analytics.AnalyticsInitializer
import raldelio.RaldeLioEntity
import io.reactivex.Observable

public class MenuDiscountFlagSource(
    public val splitFacade: AnalyticsInitializer
) : RaldeLioEntity {
    override fun observeMenuDiscountFlag(): Observable<Boolean> {
        // Passes on each flag from getTrafficTypeUserWithTimeout unchanged.
        return splitFacade.getTrafficTypeUserWithTimeout().map { it.booleanValue() }
    }
}
