package account2

import android.content.Context
import app.event.dispatch.TaggedCallbackDispatcher
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Handles account errors of observables
 *
 */
open class AccountErrorHandler(
    val context: Context,
    val accountEntityData: AccountEntityData,
) {

    /**
     * Create a Safe Observable
     *
     * @param observable base class observable
     * @return Observable based on base class observable
     */
    fun <T> observeSafely(observable: Observable<T>): Observable<T> = observable
        // An expired session drops the stored account and sends TO_LOGIN (SessionExpiredReceiver);
        // the error still reaches subscribers.
        .doOnError(TaggedCallbackDispatcher(this, 0))

    /**
     * The same for a single-answer request.
     */
    fun <T> authenticatedRequest(single: Single<T>): Single<T> = single
        .doOnError(TaggedCallbackDispatcher(this, 0))
    /** The same account error handling for a Single, as the food repositories call it. */
    fun <T> observeSafely(single: Single<T>): Single<T> = single
        .doOnError(TaggedCallbackDispatcher(this, 0))

}
