/*
 * Adapts a javax.inject Provider so one class can serve two bindings, switching on an index fixed
 * at construction.
 */
package datacomponent

import app.crashlog.UserIdReporter
import app.menu.repository.ManageMenuRepositoryImpl
import app.support.StyleableAttrs
import id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver
import javax.inject.Provider

/**
 * Provides one of two bindings, chosen by [moduleIndex].
 */
class DependencyProvider (
    private val module: Any,
    private val delegate: Provider<*>,
    private val moduleIndex: Int
) : Provider<Any?> {

    override fun get(): Any {
        return when (moduleIndex) {
            0 -> {
                // Index 0 returns the delegate's own instance after the check call. A delegate of
                // any other type throws ClassCastException.
                val delegateService = delegate.get() as ManageMenuRepositoryImpl
                StyleableAttrs.checkNotNullProvided(delegateService)
                delegateService
            }
            else -> {
                // Every index other than 0 lands here, not just 1. Each get() call builds a new
                // UserIdReporter around the delegate's observer.
                val publisher = delegate.get() as LoginLogoutObserver
                UserIdReporter(publisher)
            }
        }
    }
}
