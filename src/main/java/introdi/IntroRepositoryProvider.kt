/*
 * For index 3, get() fetches the cashier data component from its provider on every call and wraps
 * its intro repository in a new IntroRepositoryWrapper; other indexes throw AssertionError.
 */
package introdi

import app.di3.CashierDataComponent
import app.intro2.IntroRepositoryWrapper
import javax.inject.Provider

/**
 * The introduction screen's graph: the binding the switch index names (3: the intro slides
 * repository the cashier data component holds).
 */
class IntroRepositoryProvider(private val component: Provider<CashierDataComponent>, private val id: Int) :
    Provider<IntroRepositoryWrapper> {
    override fun get(): IntroRepositoryWrapper = when (id) {
        3 -> IntroRepositoryWrapper(component.get().getIntroRepository())
        else -> throw AssertionError(id)
    }
}
