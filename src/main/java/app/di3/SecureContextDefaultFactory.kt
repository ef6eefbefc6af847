/*
 * Constructs a new TokenStore on every get(), pulling the Context and SecurityGuardFacade from
 * their providers at call time rather than holding on to either.
 */
package app.di3

import android.content.Context
import javax.inject.Provider
import app.security.SecurityGuardFacade
import app.support.StyleableAttrs
import app.tokenstore.TokenStore

class SecureContextDefaultFactory(
    private val module: StyleableAttrs,
    private val contextProvider: Provider<Context>,
    private val securityGuardProvider: Provider<SecurityGuardFacade>,
) : Provider<TokenStore> {
    override fun get(): TokenStore = TokenStore(contextProvider.get(), securityGuardProvider.get())
}
