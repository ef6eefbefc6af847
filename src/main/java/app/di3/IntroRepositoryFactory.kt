package app.di3

import app.home.factory.AuthRepositoryImpl
import app.cashier.intro.IntroApi
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit

/**
 * caseIndex 0 returns the provided AuthRepositoryImpl; other values use the provided Retrofit
 * to create an IntroApi. The module field is not used.
 */
class IntroRepositoryFactory(
    private val module: StyleableAttrs,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as AuthRepositoryImpl
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Taken for every caseIndex except 0; a non-Retrofit provider here throws
        // ClassCastException.
        val retrofit = provider.get() as Retrofit
        val service = retrofit.create(IntroApi::class.java)
        StyleableAttrs.checkNotNullFromProvides(service)
        return service
    }
}
