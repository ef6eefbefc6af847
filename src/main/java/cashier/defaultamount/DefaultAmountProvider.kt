package cashier.defaultamount

import app.datasource.DataSource
import app.defaultamount.DefaultAmountRepository
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromAction as d_2

class DefaultAmountProvider(val defaultAmountStorage: DefaultAmountRepository) :
    DataSource<Boolean, List<Int?>> {
    /**
     * Writes happen only when the returned d_2 runs its block, not when save is called.
     */
    override fun save(defaultAmount: List<Int?>): d_2 {
        return d_2 {
                defaultAmountStorage.setDefaultAmounts(defaultAmount)
            }
    }

    override fun observeUpdates(): Observable<Boolean> {
        return Observable.just(defaultAmountStorage.isDefaultAmountEnable())
    }

    /**
     * Reads the stored amounts once, at call time; later writes are not pushed to this stream.
     */
    override fun observeState(): Observable<List<Int?>> {
        return Observable.just(defaultAmountStorage.getDefaultAmount())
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
