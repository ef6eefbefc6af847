/*
 * Builds the cash-out on-boarding sheet's presenter factory from three parent components gathered
 * by a Builder. Callers go through builder(), core(), devConfig() and util(), then build(), then
 * inject() the fragment; build() fails if any component is unset. inject() gives the fragment a
 * PresenterFactory with a single entry, and its provider lambda runs again on every request. So
 * every presenter gets new use-case objects over whatever repositories the data component returns
 * at that moment.
 */
package cashout.onboarding

import androidx.lifecycle.ViewModel
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.intro2.IntroAccountParams
import app.intro2.IntroRepositoryHolder
import app.presenter.PresenterFactory
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The cash-out onboarding sheet's graph: injects a presenter factory that builds a new
 * CashOutOnBoardingPresenterImpl over the cashier data component's intro and account repositories.
 */
class DaggerCashOutOnBoardingComponent private constructor(
    private val coreComponent: CoreComponent,
    private val dataComponent: CashierDataComponent,
    private val utilComponent: UtilComponent,
) {

    fun inject(fragment: CashOutOnBoardingFragment) {
        // Replaces any factory the fragment already had. Only CashOutOnBoardingPresenterImpl is a
        // key in this map.
        fragment.presenterFactory = PresenterFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                CashOutOnBoardingPresenterImpl::class.java to Provider {
                    // The intro repository is read once and shared by both use cases, so the flag
                    // reset and the page loading in one presenter use the same instance.
                    val intro = dataComponent.getIntroRepository()
                    CashOutOnBoardingPresenterImpl(
                        coreComponent.getDeviceInfo(),
                        IntroAccountParams(intro, dataComponent.getAccountRepository()),
                        IntroRepositoryHolder(intro),
                    )
                }
            )
        )
    }

    /**
     * Setters return the builder so calls chain, and setting the same component twice keeps the
     * later one.
     */
    class Builder {
        private var coreComponent: CoreComponent? = null
        private var dataComponent: CashierDataComponent? = null
        private var utilComponent: UtilComponent? = null

        fun core(component: CoreComponent) = apply { coreComponent = component }
        /**
         * devConfig sets the cashier data component from which inject() reads the intro and
         * account repositories.
         */
        fun devConfig(component: CashierDataComponent) = apply { dataComponent = component }
        fun util(component: UtilComponent) = apply { utilComponent = component }

        /** Every parent component must have been set. */
        fun build() = DaggerCashOutOnBoardingComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(dataComponent) { "CashierDataComponent must be set" },
            checkNotNull(utilComponent) { "UtilComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
