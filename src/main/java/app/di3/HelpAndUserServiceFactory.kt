package app.di3

import userpassword.PasswordApi
import help.HelpRepository
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit

/**
 * Serves one of two bindings chosen by caseIndex: 0 passes through a HelpRepository, any other
 * value builds a PasswordApi from the provided Retrofit. The module field is never read.
 */
class HelpAndUserServiceFactory(
    private val module: StyleableAttrs,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as HelpRepository
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Any nonzero caseIndex lands here, so the provider must then yield a Retrofit or the
        // cast throws ClassCastException.
        val retrofit = provider.get() as Retrofit
        val service = retrofit.create(PasswordApi::class.java)
        StyleableAttrs.checkNotNullFromProvides(service)
        return service
    }
}
