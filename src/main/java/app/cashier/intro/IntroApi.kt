package app.cashier.intro

import id.dana.food.cashier.intro.datasource.model.IntroResult
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Observable

/**
 * API definition for intro screen requests.
 */
interface IntroApi {
    /**
     * The request URL is passed whole per call rather than built from a fixed path.
     */
    @GET
    fun fetchIntro(@Url url: String): Observable<IntroResult>
}
