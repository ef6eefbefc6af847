/*
 * Turns the collected id list into a Completable whose single write happens only on subscription,
 * with the list's order kept.
 */
package relay

import app.home.factory.AuthRepositoryImpl
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * The login's shop saving, last step: stores the internal shop ids collected from the lookups as
 * the account's internal shop ids, in one write. [kind] is the caller's selector; 6 is the one used.
 */
class LoginShopSaver(val interactor: AuthRepositoryImpl, val kind: Int) : Function<List<Any?>, CompletableSource> {
    /**
     * All casts run before the setter, so a non-String element fails the Completable without
     * writing anything.
     */
    override fun apply(shopIds: List<Any?>): CompletableSource =
        Completable.fromAction { interactor.accountStorage.setInternalShopIds(shopIds.map { it as String }) }
}
