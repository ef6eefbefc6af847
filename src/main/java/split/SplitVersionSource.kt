/*
 * Supplies the app version stream by mapping each value of the facade's user-traffic stream
 * through DispatchingFunction(7).
 */
package split

import app.analytics.AnalyticsInitializer
import app.callbacks.DispatchingFunction
import id.dana.food.cashier.version.datasource.model.VersionResult
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import version.VersionSource

/**
 * The app versions from the feature-flag config: waits for the flags like the other split sources,
 * then reads the cashier app version entry (dispatch mode 7, which falls back to 1.16.0).
 */
@Suppress("UNCHECKED_CAST")
class SplitVersionSource(
    private val splitFacade: AnalyticsInitializer
) : VersionSource {

    override fun getAppVersion(): Observable<VersionResult> {
        // This builds RxJava's map operator directly. The unchecked cast assumes the function
        // returns VersionResult values; a value of another type fails with ClassCastException
        // where a subscriber uses it.
        return ObservableMap(splitFacade.trafficTypeUserWithTimeout, DispatchingFunction(7)) as Observable<VersionResult>
    }
}
