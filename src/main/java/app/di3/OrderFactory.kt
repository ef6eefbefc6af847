package app.di3

import app.order.repository.OrderSubmitRepository
import app.welrino.WelriNoApi
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit
import app.home.factory.AuthRepositoryImpl as HomeAuthRepositoryImpl

/**
 * caseIndex 0 returns the home AuthRepositoryImpl, 1 builds an WelriNoApi via Retrofit, and
 * any other value returns an OrderSubmitRepository. The alias keeps this AuthRepositoryImpl
 * distinct by name.
 */
class OrderFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as HomeAuthRepositoryImpl
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        if (caseIndex == 1) {
            // Only caseIndex 1 expects a Retrofit from the provider; the other two branches
            // expect repository instances.
            val retrofit = provider.get() as Retrofit
            val service = retrofit.create(WelriNoApi::class.java)
            StyleableAttrs.checkNotNullFromProvides(service)
            return service
        }
        val result = provider.get() as OrderSubmitRepository
        StyleableAttrs.checkNotNullFromProvides(result)
        return result
    }
}
