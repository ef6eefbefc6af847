package app.di3

import app.cashout.intro.CashOutIntroRepositoryImpl
import app.dashboard.DashboardApi
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit

/**
 * caseIndex 0 returns the provided CashOutIntroRepositoryImpl; every other value creates a
 * DashboardApi through the provided Retrofit. The module is held but unused.
 */
class IntroAndDashboardServiceFactory(
    private val module: StyleableAttrs,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as CashOutIntroRepositoryImpl
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Reached for any caseIndex other than 0, including negative ones; the provider's object
        // must be a Retrofit.
        val retrofit = provider.get() as Retrofit
        val service = retrofit.create(DashboardApi::class.java)
        StyleableAttrs.checkNotNullFromProvides(service)
        return service
    }
}
