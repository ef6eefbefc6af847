/*
 * Hand-wired graph for the default amount screen: the builder collects three parent components,
 * and inject puts a presenter factory on the activity. Every presenter request runs presenter(),
 * which reads one data source and hands it to all four collaborators.
 */
package id.dana.food.cashierapp.defaultamount.di

import androidx.lifecycle.ViewModel
import app.amount2.DefaultAmountFacade
import app.amount2.DefaultAmountGateway
import app.amount2.DefaultAmountManager
import app.amount2.DefaultAmountUseCase
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.presenter.PresenterFactory
import cashier.defaultamount.ui.DefaultAmountPresenterImpl
import di.component.UtilComponent
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import javax.inject.Provider

/**
 * The default amount screen's graph: injects a presenter factory that builds a new
 * DefaultAmountPresenterImpl over the cashier data component's local data source.
 */
class DaggerDefaultAmountComponent private constructor(
    private val coreComponent: CoreComponent,
    private val utilComponent: UtilComponent,
    private val cashierDataComponent: CashierDataComponent,
) {

    fun inject(activity: DefaultAmountActivity) {
        // Replaces any factory already set; the single map entry is keyed by
        // DefaultAmountPresenterImpl's class, and its Provider builds a new presenter on each
        // get() with no scoping.
        activity.presenterFactory = PresenterFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                DefaultAmountPresenterImpl::class.java to Provider { presenter() }
            )
        )
    }

    private fun presenter(): DefaultAmountPresenterImpl {
        // Read once per presenter, so that presenter's use case, facade, gateway and manager share
        // the same source object.
        val amounts = cashierDataComponent.getDataSource()
        return DefaultAmountPresenterImpl(
            DefaultAmountUseCase(amounts),
            DefaultAmountFacade(amounts),
            DefaultAmountGateway(amounts),
            DefaultAmountManager(amounts),
            coreComponent.getDeviceInfo(),
        )
    }

    /**
     * Setters return the builder and may run in any order or repeat, with the last value winning;
     * build throws IllegalStateException naming the first missing component.
     */
    class Builder {
        private var coreComponent: CoreComponent? = null
        private var utilComponent: UtilComponent? = null
        private var cashierDataComponent: CashierDataComponent? = null

        fun coreComponent(component: CoreComponent) = apply { coreComponent = component }
        fun utilComponent(component: UtilComponent) = apply { utilComponent = component }
        fun cashierDataComponent(component: CashierDataComponent) = apply { cashierDataComponent = component }

        /** Every parent component must have been set. */
        fun build() = DaggerDefaultAmountComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(utilComponent) { "UtilComponent must be set" },
            checkNotNull(cashierDataComponent) { "CashierDataComponent must be set" },
        )
    }

    companion object {
        /**
         * Lets Java call builder() directly on the class.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
