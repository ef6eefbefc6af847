package app.cashier.intro

import id.dana.food.cashier.intro.datasource.model.IntroResult
import j10.f_2
import j10.y_2
import lx.i_2

/**
 * API definition for intro screen requests.
 */
interface IntroApi {
    /**
     * The request URL is passed whole per call rather than built from a fixed path.
     */
    @f_2
    fun fetchIntro(@y_2 url: String): i_2<IntroResult>
}
