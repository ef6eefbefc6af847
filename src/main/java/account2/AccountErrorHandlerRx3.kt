/*
 * Wipes the stored account when the wrapped Single fails, but only if an account exists; doOnError
 * then passes the same error on to the subscriber.
 */
package account2

import io.reactivex.rxjava3.core.Single

/**
 * AccountErrorHandler's account error handling for an RxJava 3 Single, as the cash-out repository
 * passes its calls.
 */
fun <T : Any> AccountErrorHandler.observeSafely(single: Single<T>): Single<T> = single
    .doOnError {
        if (accountEntityData.hasAccount()) {
            accountEntityData.clear()
        }
    }
