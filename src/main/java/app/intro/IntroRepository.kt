/*
 * Contract for intro data: lists of titles, topics and keys, content lookups by title or id, and
 * result, status and version lookups by id. Each lookup is exposed as an RxJava Observable.
 */
package app.intro

import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.intro.datasource.model.IntroResult
import io.reactivex.Observable

interface IntroRepository {
    fun getIntroTitles(): Observable<List<String>>
    fun getIntroTopics(): Observable<List<String>>
    fun getIntroContent(title: String): Observable<IntroContent>
    /**
     * Unlike the other methods, this one returns a plain Observable with no result payload.
     */
    fun prefetchIntro(introId: String): Observable<*>
    fun getIntroDetails(introId: String): Observable<IntroContent>
    fun getIntroKeys(): Observable<List<String>>
    /**
     * getIntroResult, getIntroStatus and getIntroVersion all take an intro id and all emit an
     * IntroResult.
     */
    fun getIntroResult(introId: String): Observable<IntroResult>
    fun getIntroStatus(introId: String): Observable<IntroResult>
    fun getIntroVersion(introId: String): Observable<IntroResult>
}
