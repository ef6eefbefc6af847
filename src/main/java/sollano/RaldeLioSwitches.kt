/*
 * Renames the cashier feature switches' numbered getters and adds a flatMap for untyped mappers.
 * Each renaming forwards straight to one getSwitchNN and returns its stream unchanged. The flatMap
 * extension takes a Function typed to return Any?, which does not fit Observable's own flatMap
 * parameter, so such calls resolve to the extension. It casts each returned value to
 * ObservableSource<Boolean> and gives a typed Function to RxJava's flatMap, which merges the inner
 * streams as they emit. A mapper returning anything else throws inside flatMap, which sends that
 * failure downstream as an error.
 */
package sollano

import app.cashier.raldelio.CashierFeatureSwitches
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The repository's section getters hand back a stream of any flag value, as SolreTecSource
 * declares them (Observable<*>).
 */
typealias SectionStream = Observable<*>

/*
 * The cashier feature switches under the names the repository reads them by. The switch numbers
 * follow the order every CashierFeatureSwitches implementation keeps (SplitFeatureGateway's keys:
 * 01 binding ... 18 payment keyboard, 19 report, 20 DANA Grosir, 21 the last switch, which the AMCS
 * source reads as the Mixpanel flag).
 */
fun CashierFeatureSwitches.isBindingEnabled(): Observable<Boolean> = getSwitch01()
/**
 * Callers use only these names, so moving a feature to another switch number means changing only
 * its line here.
 */
fun CashierFeatureSwitches.isCashOutEnabled(): Observable<Boolean> = getSwitch02()
fun CashierFeatureSwitches.isHomepageTutorialEnabled(): Observable<Boolean> = getSwitch03()
fun CashierFeatureSwitches.isZenbeVexTutorialEnabled(): Observable<Boolean> = getSwitch04()
fun CashierFeatureSwitches.isTransactionSummaryEnabled(): Observable<Boolean> = getSwitch05()
fun CashierFeatureSwitches.isSnapCpmEnabled(): Observable<Boolean> = getSwitch06()
fun CashierFeatureSwitches.isZenbeVexEnabled(): Observable<Boolean> = getSwitch07()
fun CashierFeatureSwitches.isSolreTecEnabled(): Observable<Boolean> = getSwitch08()
fun CashierFeatureSwitches.isPaymentDynamicQrEnabled(): Observable<Boolean> = getSwitch09()
fun CashierFeatureSwitches.isPrintReceiptEnabled(): Observable<Boolean> = getSwitch10()
fun CashierFeatureSwitches.isCashInEnabled(): Observable<Boolean> = getSwitch11()
fun CashierFeatureSwitches.isMultipleStoreEnabled(): Observable<Boolean> = getSwitch12()
fun CashierFeatureSwitches.isCashOutOtcEnabled(): Observable<Boolean> = getSwitch13()
fun CashierFeatureSwitches.isPaymentStaticQrEnabled(): Observable<Boolean> = getSwitch14()
fun CashierFeatureSwitches.isDefaultPaymentAmountEnable(): Observable<Boolean> = getSwitch15()
fun CashierFeatureSwitches.isPaymentLinkEnabled(): Observable<Boolean> = getSwitch16()
fun CashierFeatureSwitches.isShareReceiptEnabled(): Observable<Boolean> = getSwitch17()

/** The payment keyboard switch: the repository pairs it with the device check (keyboard only off the payment terminal). */
fun CashierFeatureSwitches.isPaymentDeviceEnabled(): Observable<Boolean> = getSwitch18()
fun CashierFeatureSwitches.isReportEnabled(): Observable<Boolean> = getSwitch19()
fun CashierFeatureSwitches.isDanaGrosirEnabled(): Observable<Boolean> = getSwitch20()
/**
 * This is the last switch renamed here; any switch after 21 needs its own line before callers can
 * use it by name.
 */
fun CashierFeatureSwitches.isMixpanelEnabled(): Observable<Boolean> = getSwitch21()

/**
 * flatMap over one of the project's untyped dispatch callbacks (a Function<Any?, Any?> whose
 * branch returns the next flag stream): each flag goes through [mapper] and the stream it returns
 * is merged in.
 */
@Suppress("UNCHECKED_CAST")
fun Observable<Boolean>.flatMap(mapper: Function<in Boolean, out Any?>): Observable<Boolean> =
    this.flatMap(Function<Boolean, ObservableSource<Boolean>> { flag ->
        mapper.apply(flag) as ObservableSource<Boolean>
    })

