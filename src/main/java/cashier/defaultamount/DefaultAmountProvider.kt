/*
 * Adapts a default-amount repository to the DataSource interface. save stores the amount list and
 * load stores the feature flag, each inside a deferred action. The two observe methods read the
 * repository at once and emit that one value.
 */
package cashier.defaultamount

import app.datasource.DataSource
import app.defaultamount.DefaultAmountRepository
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromAction

class DefaultAmountProvider(val defaultAmountStorage: DefaultAmountRepository) :
    DataSource {
    /**
     * Writes happen only when the returned CompletableFromAction runs its block, not when save is called.
     */
    override fun save(defaultAmount: List<*>): CompletableFromAction {
        return CompletableFromAction {
                // The cast to List<String> is unchecked, so non-String elements are not caught
                // here.
                defaultAmountStorage.setDefaultAmounts(defaultAmount as List<String>)
            }
    }

    override fun observeUpdates(): Observable<Boolean> {
        // The value is read when this method is called, so later changes are never emitted by an
        // already returned Observable.
        return Observable.just(defaultAmountStorage.isFeatureEnabled())
    }

    override fun observeState(): Observable<List<String>> {
        return Observable.just(defaultAmountStorage.getDefaultAmounts())
    }

    override fun load(enable: Boolean): CompletableFromAction {
        return CompletableFromAction {
                defaultAmountStorage.setFeatureEnabled(enable)
            }
    }

}
