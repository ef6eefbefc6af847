/*
 * Hand-built dependency wiring for PinSetupActivity. injector returns a new CashierComponent,
 * whose flowPayQRComponentBuilder gives a PinSetupComponent.Builder. The caller must set both
 * parent components before build; inject then sets the activity's presenterFactory. Each time the
 * factory's provider is asked, it builds a new PinPresenter whose SessionGuard and SessionHolder
 * share one cashier repository instance.
 */
package id.dana.food.cashierapp.pin.presentation

import androidx.lifecycle.ViewModel
import app.auth.SessionGuard
import app.auth.SessionHolder
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.pin.presenter.PinPresenter
import app.presenter.PresenterFactory
import app.result.ResultAction
import javax.inject.Provider

/**
 * The cashier screens' graph as the PIN setup screen asks for it: its flow builder takes the
 * application's cashier data and core components.
 */
class CashierComponent {
    /**
     * Returns a new, empty builder on each call.
     */
    fun flowPayQRComponentBuilder() = PinSetupComponent.Builder()
}

/** The graph a screen injects itself from; the cashier component is stateless, so one per call. */
@Suppress("UNCHECKED_CAST")
fun <T> PinSetupActivity.injector(): T = CashierComponent() as T

/**
 * Injects a presenter factory that builds a new PinPresenter (create and update over the session
 * repository) for the screen's ResultAction.
 */
class PinSetupComponent private constructor(
    private val cashierDataComponent: CashierDataComponent,
    private val coreComponent: CoreComponent,
) {
    /**
     * inject only assigns the field, so it has to run before the activity asks presenterFactory
     * for its ResultAction.
     */
    fun inject(activity: PinSetupActivity) {
        activity.presenterFactory = PresenterFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(ResultAction::class.java to Provider { pinPresenter() })
        )
    }

    private fun pinPresenter(): PinPresenter {
        val session = cashierDataComponent.getCashierRepository()
        return PinPresenter(coreComponent.getDeviceInfo(), SessionGuard(session), SessionHolder(session))
    }

    class Builder {
        private var cashierDataComponent: CashierDataComponent? = null
        private var coreComponent: CoreComponent? = null

        /**
         * Each setter returns the same builder for chaining; a second call replaces the earlier
         * component.
         */
        fun cashierDataComponent(component: CashierDataComponent) = apply { cashierDataComponent = component }
        fun coreComponent(component: CoreComponent) = apply { coreComponent = component }

        /** Both parent components must have been set. */
        fun build() = PinSetupComponent(
            checkNotNull(cashierDataComponent) { "CashierDataComponent must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }
}
