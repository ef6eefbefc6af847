package account2

import android.content.Context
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
        .doOnError { t: Throwable ->
            if (accountEntityData.hasAccount()) {
                // Any error from the wrapped observable drops the stored account; the error still
                // reaches subscribers.
                accountEntityData.clear()
            }
        }

    /**
     * The same for a single-answer request.
     */
    fun <T> authenticatedRequest(single: Single<T>): Single<T> = single
        .doOnError {
            if (accountEntityData.hasAccount()) {
                accountEntityData.clear()
            }
        }
    /** The same account error handling for a Single, as the food repositories call it. */
    fun <T> observeSafely(single: Single<T>): Single<T> = single
        .doOnError { if (accountEntityData.hasAccount()) accountEntityData.clear() }

}
