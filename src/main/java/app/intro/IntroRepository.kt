package app.intro

import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.intro.datasource.model.IntroResult
import io.reactivex.Observable as i_2
import io.reactivex.Observable

/**
 * Intro data source. The selector returns either the local or the network implementation through
 * this interface.
 */
interface IntroRepository {
    fun getIntroTitles(): i_2<List<String>>
    fun getIntroTopics(): i_2<List<String>>
    fun getIntroContent(title: String): i_2<IntroContent>
    /**
     * Unlike the other methods, this one returns a plain Observable with no result payload.
     */
    fun prefetchIntro(introId: String): Observable<*>
    fun getIntroDetails(introId: String): i_2<IntroContent>
    fun getIntroKeys(): i_2<List<String>>
    fun getIntroResult(introId: String): i_2<IntroResult>
    fun getIntroStatus(introId: String): i_2<IntroResult>
    fun getIntroVersion(introId: String): i_2<IntroResult>
}
