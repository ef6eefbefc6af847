/*
 * Wires the transaction detail activities by hand from three parent components given to the
 * Builder; build() checks each with checkNotNull and throws IllegalStateException naming the first
 * one missing. Each inject call creates a fresh PresenterFactory, and its ReceiptPresenter entry
 * builds a new presenter every time the factory asks, reading its collaborators from the cashier
 * data and core components at that moment.
 */
package app.transactiondetails.di

import androidx.lifecycle.ViewModel
import app.cashier.CashierSwitchCache
import app.cashier.CashierSwitchMonitor
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.presenter.PresenterFactory
import app.printer.ReceiptPrinterProvider
import app.transactionreceipt.ReceiptPresenter
import cashier.usecase.GetTransactionDetailUseCase
import device2.ConfigProvider
import di.component.UtilComponent
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailPendingActivity
import javax.inject.Provider
import shop2.ShopRepositoryClient

/**
 * The transaction detail screens' graph: injects a presenter factory that builds a new
 * ReceiptPresenter from the application's components, and the detail screen's printer, device info
 * and analytics.
 */
class DaggerDetailComponent private constructor(
    private val coreComponent: CoreComponent,
    private val cashierDataComponent: CashierDataComponent,
    private val utilComponent: UtilComponent,
) {

    /**
     * Sets all four fields; the one ConfigProvider made here is both the cashier manager and the
     * device info the printer provider is built with.
     */
    fun inject(activity: TransactionDetailActivity) {
        activity.presenterFactory = presenterFactory()
        val deviceInfo = ConfigProvider()
        activity.cashierManager = deviceInfo
        activity.printerManager = ReceiptPrinterProvider(coreComponent.getContext(), deviceInfo)
        activity.sessionStore = coreComponent.getAnalytics()
    }

    /**
     * The pending screen receives only the presenter factory.
     */
    fun inject(activity: TransactionDetailPendingActivity) {
        activity.presenterFactory = presenterFactory()
    }

    /**
     * The map holds a single key, ReceiptPresenter, and its Provider lambda defers construction to
     * presenter() on each get().
     */
    private fun presenterFactory() = PresenterFactory(
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(ReceiptPresenter::class.java to Provider { presenter() })
    )

    private fun presenter(): ReceiptPresenter {
        // One feature source is shared by the switch cache and the switch monitor built below.
        val features = cashierDataComponent.getSolreTecSource()
        return ReceiptPresenter(
            GetTransactionDetailUseCase(cashierDataComponent.getTransactionDataSource()),
            CashierSwitchCache(features),
            CashierSwitchMonitor(features),
            ShopRepositoryClient(cashierDataComponent.getShopRepository()),
            coreComponent.getDeviceInfo(),
        )
    }

    /**
     * Each setter returns the builder for chaining; calling one twice keeps the later component.
     */
    class Builder {
        private var coreComponent: CoreComponent? = null
        private var cashierDataComponent: CashierDataComponent? = null
        private var utilComponent: UtilComponent? = null

        fun appComponent(component: CoreComponent) = apply { coreComponent = component }
        fun cashierDataComponent(component: CashierDataComponent) = apply { cashierDataComponent = component }
        fun componentTransactionDetailFragment(component: UtilComponent) = apply { utilComponent = component }

        /** Every parent component must have been set. */
        fun build() = DaggerDetailComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(cashierDataComponent) { "CashierDataComponent must be set" },
            checkNotNull(utilComponent) { "UtilComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
