/*
 * Answers each intro query either with a fixed list of keys or with one of the six asset loaders.
 * Each loader is wrapped in an ObservableFromCallable, which reads and parses nothing until the
 * Observable is subscribed. Under RxJava 2 a loader that returns null reaches the subscriber as an
 * error, not as an item.
 */
package cashier.intro.local

import android.content.Context
import app.intro.IntroRepository as IntroDataSource
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.intro.datasource.model.IntroResult
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.Observable

/**
 * Serves all intro data from bundled assets; each loader runs when the returned ObservableFromCallable is
 * subscribed.
 */
class IntroRepository(val context: Context) :
    IntroDataSource {

    /**
     * Reads content from json/homepage-tutorial/ using the bare key as the file name.
     */
    override fun getIntroContent(key: String): Observable<IntroContent> =
        ObservableFromCallable(HomepageTutorialContentLoader(this, key))

    /**
     * Reads content from json/slider-intro/ using the bare key as the file name.
     */
    override fun getIntroDetails(key: String): Observable<IntroContent> =
        ObservableFromCallable(SliderIntroContentLoader(this, key))

    /**
     * Returns a fixed list of four homepage tutorial keys. It reads no asset and is emitted at
     * once.
     */
    override fun getIntroKeys(): Observable<List<String>> = Observable.just(
        listOf(
            "homepage_tutorial_transaction",
            "homepage_tutorial_payment",
            "homepage_tutorial_dashboard",
            "homepage_tutorial_guidance"
        )
    )

    /**
     * Reads json/slider-intro/content_<source>.json as an IntroResult.
     */
    override fun getIntroResult(source: String): Observable<IntroResult> =
        ObservableFromCallable(SliderIntroResultLoader(this, source))

    /**
     * Reads json/cashout-onboarding/<source>.json as an IntroResult.
     */
    override fun getIntroStatus(source: String): Observable<IntroResult> =
        ObservableFromCallable(CashOutOnboardingResultLoader(this, source))

    /**
     * Returns a fixed list of three cash-out names, touching no asset.
     */
    override fun getIntroTitles(): Observable<List<String>> = Observable.just(
        listOf(
            "cash_out_merchants",
            "cash_out_atms",
            "cash_out_ewallets"
        )
    )

    override fun getIntroTopics(): Observable<List<String>> = Observable.just(
        listOf(
            "introduction_history",
            "introduction_multiple_payment"
        )
    )

    /**
     * Reads json/homepage-tutorial/content_<source>.json as an IntroResult.
     */
    override fun getIntroVersion(source: String): Observable<IntroResult> =
        ObservableFromCallable(HomepageTutorialResultLoader(this, source))

    /**
     * Despite the name, nothing is cached here. It reads
     * json/cashout-onboarding/content_<key>.json only when the Observable is subscribed.
     */
    override fun prefetchIntro(key: String): Observable<IntroContent> =
        ObservableFromCallable(CashOutOnboardingContentLoader(this, key))
}
