/*
 * Six use cases, each returning one numbered switch stream from CashierFeatureSwitches when
 * invoked. The pairing of a feature with a switch number exists only in these invoke bodies.
 * Moving a feature to another switch means editing the matching class here. The numbers are not
 * consecutive, so confirm a number before reusing it.
 */
package feature

import app.cashier.raldelio.CashierFeatureSwitches
import io.reactivex.Observable

/**
 * The settings screen's feature checks, each one switch of the cashier's remote feature config.
 */
class CheckBindingFeatureUseCase(private val featureSwitches: CashierFeatureSwitches) {
    operator fun invoke(): Observable<Boolean> = featureSwitches.getSwitch01()
}

class CheckUsageGuidanceFeatureUseCase(private val featureSwitches: CashierFeatureSwitches) {
    operator fun invoke(): Observable<Boolean> = featureSwitches.getSwitch08()
}

class CheckMultipleStoreFeatureUseCase(private val featureSwitches: CashierFeatureSwitches) {
    operator fun invoke(): Observable<Boolean> = featureSwitches.getSwitch12()
}

/**
 * Despite the Is prefix, it returns the switch stream like the others, not a resolved Boolean.
 */
class IsCashoutOtcEnableUseCase(private val featureSwitches: CashierFeatureSwitches) {
    operator fun invoke(): Observable<Boolean> = featureSwitches.getSwitch13()
}

class CheckDefaultPaymentAmountFeatureUseCase(private val featureSwitches: CashierFeatureSwitches) {
    operator fun invoke(): Observable<Boolean> = featureSwitches.getSwitch15()
}

class CheckPaymentKeyboardFeatureUseCase(private val featureSwitches: CashierFeatureSwitches) {
    operator fun invoke(): Observable<Boolean> = featureSwitches.getSwitch18()
}
