package app.cashout.intro

import app.cashier.actions.CashOutOnBoardingAction
import app.intro.IntroRepositorySelector
import cashier.intro.local.CashOutOnboardingStorage
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.cashier.intro.datasource.model.IntroContent
import intro3.IntroRepository
import lx.i_2
import vx.d_2
import xx.v
import xx.z_2

class CashOutIntroRepositoryImpl(
    val introEntityDataFactory: IntroRepositorySelector,
    val cashOutOnBoardingStorage: CashOutOnboardingStorage
) : IntroRepository {

    /**
     * Both sources are resolved from the selector on first use and then reused for the life of
     * this instance.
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
     * to h.
     */
    override fun getIntroList(): z_2 {
        return networkConfigEntityData.getIntroTitles()
            .h(defaultConfigEntityData.getIntroTitles())
    }

    override fun getIntroConfig(): z_2 {
        return networkConfigEntityData.getIntroTopics()
            .h(defaultConfigEntityData.getIntroTopics())
    }

    override fun getIntroDetail(userId: String): d_2 {
        // The action receives this repository and the user id.
        return d_2(
            CashOutOnBoardingAction(this, userId)
        )
    }

    override fun getIntroImage(userId: String): v {
        // Wraps the per-user onboarding flag from storage through i_2.f; no config source is
        // consulted.
        return i_2.f(cashOutOnBoardingStorage.shouldShowCashOutOnboarding(userId))
    }

    override fun getIntroPage(key: String): z_2 {
        return networkConfigEntityData.getIntroContent(key)
            .h(defaultConfigEntityData.getIntroContent(key))
    }

    override fun getIntroSection(key: String): z_2 {
        return networkConfigEntityData.prefetchIntro(key)
            .h(defaultConfigEntityData.prefetchIntro(key))
    }

    override fun getIntroBanner(key: String): z_2 {
        return networkConfigEntityData.getIntroDetails(key)
            .h(defaultConfigEntityData.getIntroDetails(key))
    }

    override fun getIntroSummary(): z_2 {
        return networkConfigEntityData.getIntroKeys()
            .h(defaultConfigEntityData.getIntroKeys())
    }

    /**
     * The network source is queried with source.content, while the default source is queried with
     * key.
     */
    override fun saveIntroFirst(key: String, source: IntroContent): z_2 {
        return networkConfigEntityData.getIntroResult(source.content)
            .h(defaultConfigEntityData.getIntroResult(key))
    }

    /**
     * The network call takes source.content and the default call takes key, as in saveIntroFirst.
     */
    override fun saveIntroSecond(key: String, source: IntroContent): z_2 {
        return networkConfigEntityData.getIntroVersion(source.content)
            .h(defaultConfigEntityData.getIntroVersion(key))
    }

    /**
     * The network call takes source.content and the default call takes key, as in saveIntroFirst.
     */
    override fun saveIntroThird(key: String, source: IntroContent): z_2 {
        return networkConfigEntityData.getIntroStatus(source.content)
            .h(defaultConfigEntityData.getIntroStatus(key))
    }
}
