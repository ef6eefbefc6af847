/*
 * Supplies cash-out intro content by pairing a network and a default config source obtained from
 * IntroRepositorySelector, falling back to the default stream whenever the network stream errors.
 * The per-user onboarding flag is read from CashOutOnboardingStorage, and getIntroDetail wraps
 * CashOutOnBoardingAction, which receives this repository. The save methods follow the same
 * fallback pattern but look up the network source with the content value and the default source
 * with the key.
 */
package app.cashout.intro

import app.cashier.actions.CashOutOnBoardingAction
import app.intro.IntroRepositorySelector
import cashier.intro.local.CashOutOnboardingStorage
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.intro.datasource.model.IntroResult
import intro3.IntroRepository
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromAction

class CashOutIntroRepositoryImpl(
    val introEntityDataFactory: IntroRepositorySelector,
    val cashOutOnBoardingStorage: CashOutOnboardingStorage
) : IntroRepository {

    /**
     * Resolved on first access and cached by lazy, so the selector is asked for each source at
     * most once per repository instance.
     */
    val defaultConfigEntityData by lazy {
        introEntityDataFactory.getRepository(
            ConfigSource.DEFAULT
        )
    }
    val networkConfigEntityData by lazy {
        introEntityDataFactory.getRepository(
            ConfigSource.NETWORK
        )
    }

    /**
     * Every combined getter calls the network source first and passes the default source's result
     * to onErrorResumeNext.
     */
    override fun getIntroList(): Observable<List<String>> {
        // Kotlin evaluates the fallback argument first, so the default observable is built on
        // every call even when the network succeeds; it is only subscribed after an error.
        return networkConfigEntityData.getIntroTitles()
            .onErrorResumeNext(defaultConfigEntityData.getIntroTitles())
    }

    override fun getIntroConfig(): Observable<List<String>> {
        return networkConfigEntityData.getIntroTopics()
            .onErrorResumeNext(defaultConfigEntityData.getIntroTopics())
    }

    override fun getIntroDetail(userId: String): CompletableFromAction {
        // CompletableFromAction runs the action on each subscription, not when this method
        // returns, so repeated subscribers repeat the work.
        return CompletableFromAction(
            CashOutOnBoardingAction(this, userId)
        )
    }

    /**
     * Observable.just takes an already computed value, so the storage is read when this method is
     * called, not at subscription, and later subscribers see that same flag.
     */
    override fun getIntroImage(userId: String): Observable<Boolean> {
        // Wraps the per-user onboarding flag from storage through Observable.just; no config source is
        // consulted.
        return Observable.just(cashOutOnBoardingStorage.shouldShowCashOutOnboarding(userId))
    }

    override fun getIntroPage(key: String): Observable<IntroContent> {
        return networkConfigEntityData.getIntroContent(key)
            .onErrorResumeNext(defaultConfigEntityData.getIntroContent(key))
    }

    override fun getIntroSection(key: String): Observable<*> {
        // Both prefetch results are cast to Observable<Any> so their element types match for
        // onErrorResumeNext; the cast is unchecked at runtime.
        return (networkConfigEntityData.prefetchIntro(key) as Observable<Any>)
            .onErrorResumeNext(defaultConfigEntityData.prefetchIntro(key) as Observable<Any>)
    }

    override fun getIntroBanner(key: String): Observable<IntroContent> {
        return networkConfigEntityData.getIntroDetails(key)
            .onErrorResumeNext(defaultConfigEntityData.getIntroDetails(key))
    }

    override fun getIntroSummary(): Observable<List<String>> {
        return networkConfigEntityData.getIntroKeys()
            .onErrorResumeNext(defaultConfigEntityData.getIntroKeys())
    }

    override fun saveIntroFirst(key: String, source: IntroContent): Observable<IntroResult> {
        // The network call uses source.content while the fallback uses key, so the two sources may
        // be asked about different identifiers; saveIntroSecond and saveIntroThird do the same.
        return networkConfigEntityData.getIntroResult(source.content)
            .onErrorResumeNext(defaultConfigEntityData.getIntroResult(key))
    }

    override fun saveIntroSecond(key: String, source: IntroContent): Observable<IntroResult> {
        return networkConfigEntityData.getIntroVersion(source.content)
            .onErrorResumeNext(defaultConfigEntityData.getIntroVersion(key))
    }

    override fun saveIntroThird(key: String, source: IntroContent): Observable<IntroResult> {
        return networkConfigEntityData.getIntroStatus(source.content)
            .onErrorResumeNext(defaultConfigEntityData.getIntroStatus(key))
    }
}
