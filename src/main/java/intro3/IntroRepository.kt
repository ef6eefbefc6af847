package intro3

import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.intro.datasource.model.IntroResult
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Intro content store; each read tries the network source first and falls back to the bundled
 * defaults, and getIntroDetail only signals completion or failure.
 */
interface IntroRepository {
    fun getIntroList(): Observable<List<String>>
    fun getIntroConfig(): Observable<List<String>>
    fun getIntroDetail(introId: String): Completable
    fun getIntroImage(introId: String): Observable<Boolean>
    fun getIntroPage(introId: String): Observable<IntroContent>
    fun getIntroSection(introId: String): Observable<*>
    fun getIntroBanner(introId: String): Observable<IntroContent>
    fun getIntroSummary(): Observable<List<String>>
    fun saveIntroFirst(introId: String, content: IntroContent): Observable<IntroResult>
    fun saveIntroSecond(introId: String, content: IntroContent): Observable<IntroResult>
    fun saveIntroThird(introId: String, content: IntroContent): Observable<IntroResult>
}
