package app.di

import app.raltevia.AmcsRepository
import auth2.TokenAuthenticator
import app.support.StyleableAttrs
import tz.Provider
import uf.Lazy
import vf.DoubleCheck

/**
 * The id selects the product: 0 builds the authenticator, anything else passes the repository
 * through.
 */
class AuthenticatorProvider(private val module: Any, private val provider: Provider<Any>, private val id: Int) : Provider<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        when (id) {
            0 -> {
                // Reuses the provider when it is already lazy, otherwise wraps it so it is resolved once
                val tokenProvider: Lazy<Any> =
                    if (provider is Lazy<*>) provider as Lazy<Any> else DoubleCheck(provider)
                return TokenAuthenticator(tokenProvider)
            }
            else -> {
                // Cast fails with ClassCastException if the provider yields a different type.
                val repository = provider.get() as AmcsRepository
                StyleableAttrs.checkNotNull(repository)
                return repository
            }
        }
    }
}
