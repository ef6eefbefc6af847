/*
 * Builds one of two stores chosen by caseIndex, constructing a new instance on each get() from
 * whatever the Context and SecurityGuardFacade providers return at that moment.
 */
package app.di3

import android.content.Context
import app.cashier.mock.MockCashierTokenStore
import javax.inject.Provider
import app.security.SecurityGuardFacade
import app.support.StyleableAttrs
import useredu.UserEducationStore

class ContextSecurityFactory(
    private val module: StyleableAttrs,
    private val contextProvider: Provider<Context>,
    private val securityGuardProvider: Provider<SecurityGuardFacade>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            return MockCashierTokenStore(contextProvider.get(), securityGuardProvider.get())
        }
        // Every nonzero caseIndex, negative ones included, builds a UserEducationStore.
        return UserEducationStore(contextProvider.get(), securityGuardProvider.get())
    }
}
