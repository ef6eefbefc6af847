package app.payment.mapping

import accountpin.UserNameUseCase
import app.login.UserLoginHolder
import id.dana.food.cashier.intro.datasource.model.IntroContent
import intro3.IntroRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function

// Calls PaymentCallback makes under their compiled (renamed) names, over the served RxJava 2 and the
// project's classes.

/** Observable.flatMap: each item to the observable the mapper gives for it. */
internal fun <T> Observable<T>.e(mapper: Function<in T, *>): Observable<Any?> =
    flatMap { item -> @Suppress("UNCHECKED_CAST") (mapper.apply(item) as ObservableSource<Any?>) }

/** Single.blockingGet: waits for the value on the calling thread. */
internal fun <T> Single<T>.d(): T = blockingGet()

/** The login holder's update to a signed-in (or, with null, signed-out) user. */
internal fun UserLoginHolder.a(userId: String?) = updateUserId(userId)

/** The signed-in user's email ("" when there is none). */
internal operator fun UserNameUseCase.invoke(): Observable<String> = getUserName()

/** An intro's content by key, as the intro slider fetches it (getIntroBanner). */
internal fun IntroRepository.fetch(key: String): Observable<IntroContent> = getIntroBanner(key)
