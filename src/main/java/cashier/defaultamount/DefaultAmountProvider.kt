package cashier.defaultamount

import app.datasource.DataSource
import app.defaultamount.DefaultAmountRepository
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromAction as d_2

class DefaultAmountProvider(val defaultAmountStorage: DefaultAmountRepository) :
    DataSource {
    /**
     * Writes happen only when the returned d_2 runs its block, not when save is called.
     */
    override fun save(defaultAmount: List<*>): d_2 {
        return d_2 {
                defaultAmountStorage.setDefaultAmounts(defaultAmount as List<String>)
            }
    }

    override fun observeUpdates(): Observable<Boolean> {
        return Observable.just(defaultAmountStorage.isFeatureEnabled())
    }

    /**
     * Reads the stored amounts once, at call time; later writes are not pushed to this stream.
     */
    override fun observeState(): Observable<List<String>> {
        return Observable.just(defaultAmountStorage.getDefaultAmounts())
    }

    /**
     * Despite its name, load stores the feature toggle; the write is deferred like save.
     */
    override fun load(enable: Boolean): d_2 {
        return d_2 {
                defaultAmountStorage.setFeatureEnabled(enable)
            }
    }

}
