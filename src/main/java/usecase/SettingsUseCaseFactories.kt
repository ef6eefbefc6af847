/*
 * Three providers, each building one settings use case and only when constructed with the index it
 * expects.
 */
package usecase

import app.cashier.raldelio.CashierFeatureSwitches
import feature.CheckPaymentKeyboardFeatureUseCase
import feature.IsCashoutOtcEnableUseCase
import javax.inject.Provider
import tms.AppVersionSource
import tms.GetAppVersionTmsUseCase

// Settings use case bindings over the feature switches and the version source; the index is the
// one the settings graph passes.

/** Switch index 2: the payment keyboard feature. */
class MerchantUseCaseFactory(private val switches: Provider<CashierFeatureSwitches>, private val id: Int) :
    Provider<CheckPaymentKeyboardFeatureUseCase> {
    /**
     * Any id other than 2 throws AssertionError carrying that id. A factory built with the wrong
     * index therefore fails on its first get instead of returning another use case.
     */
    override fun get(): CheckPaymentKeyboardFeatureUseCase = when (id) {
        2 -> CheckPaymentKeyboardFeatureUseCase(switches.get())
        else -> throw AssertionError(id)
    }
}

/** Switch index 2: the cash-out OTC feature. */
class ShopUseCaseFactory(private val switches: Provider<CashierFeatureSwitches>, private val id: Int) :
    Provider<IsCashoutOtcEnableUseCase> {
    /**
     * Shares index 2 with MerchantUseCaseFactory; the two are told apart by their class, not by
     * the index.
     */
    override fun get(): IsCashoutOtcEnableUseCase = when (id) {
        2 -> IsCashoutOtcEnableUseCase(switches.get())
        else -> throw AssertionError(id)
    }
}

/** Switch index 3: the version the terminal management service offers. */
class ConfigUseCaseFactory(private val source: Provider<AppVersionSource>, private val id: Int) :
    Provider<GetAppVersionTmsUseCase> {
    /**
     * Only 3 is accepted. Each get builds a new use case over a value fetched from source at that
     * moment.
     */
    override fun get(): GetAppVersionTmsUseCase = when (id) {
        3 -> GetAppVersionTmsUseCase(source.get())
        else -> throw AssertionError(id)
    }
}
