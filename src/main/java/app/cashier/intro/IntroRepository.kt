/*
 * Implements the intro data source by wiring split-config observables to mapper functions and by
 * delegating network calls to IntroApi. Most split-based methods map trafficTypeDeviceObservable.
 * getIntroTitles instead runs CashOutSectionsLoader, which blocks on the user traffic-type stream.
 * The three methods that take a source all make the same fetchIntro call with that URL.
 */
package app.cashier.intro

import app.analytics.AnalyticsInitializer
import app.intro.IntroRepository as IntroDataSource
import app.payment.mapping.ResultTransformer
import app.storage.IntroCacheTask
import cashier.mapper.ResultMapper
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.intro.datasource.model.IntroResult
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Source of intro data, read from the split config and the intro service.
 */
@Suppress("UNCHECKED_CAST")
class IntroRepository(
    val splitFacade: AnalyticsInitializer,
    val introService: IntroApi
) : IntroDataSource {

    /**
     * The cast is unchecked, so if ResultMapper(6) emits something other than a list of strings,
     * the mismatch surfaces only downstream.
     */
    override fun getIntroKeys(): Observable<List<String>> =
        ObservableMap(splitFacade.trafficTypeDeviceObservable, ResultMapper(6)) as Observable<List<String>>

    override fun getIntroDetails(key: String): Observable<IntroContent> {
        // Mode 0 selects mapIntroDetail, whose fallback asset lives under json/slider-intro.
        return ObservableMap(splitFacade.trafficTypeDeviceObservable, ResponseMapper(key = key, mode = 0)) as Observable<IntroContent>
    }

    override fun getIntroTitles(): Observable<List<String>> =
        ObservableFromCallable(CashOutSectionsLoader(repository = this))

    override fun getIntroTopics(): Observable<List<String>> =
        ObservableMap(splitFacade.trafficTypeDeviceObservable, ResultTransformer(7)) as Observable<List<String>>

    override fun getIntroContent(key: String): Observable<IntroContent> {
        // The key becomes both the split name and the homepage-tutorial asset file name.
        return ObservableMap(splitFacade.trafficTypeDeviceObservable, HomepageTutorialTask(key)) as Observable<IntroContent>
    }

    override fun prefetchIntro(key: String): ObservableFromCallable<*> {
        // The concrete ObservableFromCallable is returned, so callers see this exact type.
        return ObservableFromCallable(IntroCacheTask(1, this, key))
    }

    override fun getIntroStatus(source: String): Observable<IntroResult> = introService.fetchIntro(source)

    override fun getIntroResult(source: String): Observable<IntroResult> = introService.fetchIntro(source)

    override fun getIntroVersion(source: String): Observable<IntroResult> = introService.fetchIntro(source)
}
