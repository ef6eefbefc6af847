/*
 * Resolves by kind. Kinds 0 and 1 return the delegate's account and app version repositories
 * unchanged, and 2 creates the merchant shop service from a Retrofit delegate. Any other value
 * builds an AuthorizationInterceptor around the delegate. The first three branches pass their
 * result to StyleableAttrs.trackInstance; the interceptor branch skips that call.
 */
package app.di3

import app.account2.AccountRepository
import app.config.AuthorizationInterceptor
import app.di.ApiConfig
import app.support.StyleableAttrs
import javax.inject.Provider
import providers.SingleCheckProvider
import merchantapi.MerchantShopApi as ShopService
import retrofit2.Retrofit
import app.account4.AuthSession
import version2.AppVersionRepositoryImpl
import java.util.Objects

// kind selects which binding this provider serves.
class ShopAndTokenProviderFactory(
    @JvmField val owner: Any,
    @JvmField val delegate: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = owner as StyleableAttrs
                val accountRepository = delegate.get() as AccountRepository
                module.javaClass
                StyleableAttrs.trackInstance(accountRepository)
                return accountRepository
            }
            1 -> {
                val module = owner as StyleableAttrs
                // The delegate must yield the concrete AppVersionRepositoryImpl, not just an
                // interface type, or this cast throws ClassCastException.
                val appVersionRepository = delegate.get() as AppVersionRepositoryImpl
                module.javaClass
                StyleableAttrs.trackInstance(appVersionRepository)
                return appVersionRepository
            }
            2 -> {
                val module = owner as StyleableAttrs
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val shopService = retrofit.create(ShopService::class.java)
                StyleableAttrs.trackInstance(shopService)
                return shopService
            }
            else -> {
                // This branch never calls delegate.get(), and here owner must be an ApiConfig
                // rather than StyleableAttrs.
                val module = owner as ApiConfig
                val provider = delegate
                // A delegate that already resolves once is used as-is. Any other delegate is
                // wrapped, so the token lookup is deferred until the interceptor first asks for
                // it.
                val tokenProvider: Provider<AuthSession> = SingleCheckProvider.of(Objects.requireNonNull(provider))
                module.javaClass
                // A new interceptor object is built on each get() call.
                return AuthorizationInterceptor(tokenProvider)
            }
        }
    }
}
