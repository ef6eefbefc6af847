/*
 * Serves one of two bindings chosen by id. Id 0 yields a TokenAuthenticator built over the wrapped
 * provider. Any other id yields the provider's object as AmcsRepository after
 * StyleableAttrs.checkNotNull.
 */
package app.di

import app.raltevia.AmcsRepository
import auth2.TokenAuthenticator
import app.support.StyleableAttrs
import app.account4.AuthSession
import javax.inject.Provider
import providers.SingleCheckProvider

class AuthenticatorProvider(private val module: Any, private val provider: Provider<Any>, private val id: Int) : Provider<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        when (id) {
            0 -> {
                // Reuses the provider when it already resolves once, otherwise wraps it so it is resolved once
                val tokenProvider: Provider<AuthSession> = SingleCheckProvider.of(provider)
                return TokenAuthenticator(tokenProvider)
            }
            else -> {
                // The cast throws ClassCastException if the provider yields any other type.
                val repository = provider.get() as AmcsRepository
                StyleableAttrs.checkNotNull(repository)
                return repository
            }
        }
    }
}
