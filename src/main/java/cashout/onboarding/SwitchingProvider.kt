/*
 * A single Provider that builds one of several objects, chosen by source: 0 gives the cash-out
 * onboarding presenter, 1 the payment link presenter, 2 the PIN login view model, and any other
 * value a Retrofit instance from ApiConfig. For codes 0 to 2, thirdParam must itself be a
 * Provider. For any other code it must be the ApiConfig. Each get() reads the wrapped providers
 * again and builds the result anew.
 */
package cashout.onboarding

import app.di.ApiConfig
import app.pinlogin.PinLoginViewModel
import app.paymentlink.PaymentLinkPresenterImpl as ShopPresenterImpl
import javax.inject.Provider

class SwitchingProvider(

    private val firstParam: Provider<*>,
    private val secondParam: Provider<*>,
    private val thirdParam: Any,
    private val source: Int
) : Provider<Any> {

    /**
     * Fixes source at 3 so get() takes the Retrofit branch, with module passed as thirdParam.
     */
    constructor(module: ApiConfig, firstParam: Provider<*>, secondParam: Provider<*>) :
        this(firstParam, secondParam, module, 3)

    override fun get(): Any {
        return when (source) {
            0 -> {
               CashOutOnBoardingPresenterImpl(
                    appSchedulers = firstParam.provide(),
                    disableCashOutOnBoarding = secondParam.provide(),
                    getCashOutOnBoarding = (thirdParam as Provider<*>).provide())
                as Any
            }

            1 -> {
               ShopPresenterImpl(
                    firstParam.provide(),
                    secondParam.provide(),
                    (thirdParam as Provider<*>).provide())
                as Any
            }

            2 -> {
               PinLoginViewModel(
                    firstParam.provide(),
                    secondParam.provide(),
                    (thirdParam as Provider<*>).provide())
                as Any
            }

            else -> {
               // thirdParam must be an ApiConfig here, or the cast throws ClassCastException.
               ApiConfig.createRetrofit(
                    (thirdParam as ApiConfig).foodBaseUrl,
                    firstParam.provide(),
                    secondParam.provide())
                as Any
            }
        }
    }

    // Hands out the provider's value as the type the constructor expects
    @Suppress("UNCHECKED_CAST")
    private fun <T> Provider<*>.provide(): T = get() as T
}
