/*
 * Each build() returns a new PresenterFactory keyed by the two use case classes; a provider runs
 * only when the factory asks, and then makes a new presenter around the core component's device
 * info and a new wrapper over the data component's WelriNo repository.
 */
package builder

import androidx.lifecycle.ViewModel
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.presenter.PresenterFactory
import cashout2.CashoutRepositoryCarrier
import cashout2.CashoutRepositoryHolder
import javax.inject.Provider
import payment.CancelPaymentUseCase
import payment.CreatePaymentUseCase
import payment2.CancelPaymentPresenterImpl
import payment2.CreatePaymentPresenterImpl

/**
 * The presenter factory of the create/cancel payment test screens: each presenter gets the app's
 * schedulers and the over-the-counter payment repository.
 */
class PaymentPresenterBuilder(
    private val coreComponent: CoreComponent,
    private val dataComponent: CashierDataComponent,
) {
    fun build(): PresenterFactory = PresenterFactory(
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            CreatePaymentUseCase::class.java to Provider {
                CreatePaymentPresenterImpl(
                    coreComponent.getDeviceInfo(),
                    CashoutRepositoryCarrier(dataComponent.getWelriNoRepository()),
                )
            },
            CancelPaymentUseCase::class.java to Provider {
                // The cancel presenter gets the same repository through CashoutRepositoryHolder
                // rather than CashoutRepositoryCarrier.
                CancelPaymentPresenterImpl(
                    coreComponent.getDeviceInfo(),
                    CashoutRepositoryHolder(dataComponent.getWelriNoRepository()),
                )
            },
        )
    )
}
