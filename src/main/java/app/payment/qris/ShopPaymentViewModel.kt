/*
 * Implements the shop payment screen's actions by building one reactive stream per action,
 * wrapping it with the inherited subscribeOnScheduler and handing it to subscribeTo. Each stream
 * yields ShopState values for the screen. Several chains replace errors with a harmless state
 * rather than failing: the default-amount check falls back to disabled, the amount list to empty,
 * and QRIS generation to Failed. The scheduler override gives the base class the injected
 * schedulers, and some chains also pick specific schedulers from them.
 */
package app.payment.qris

import account3.AccountRepositoryHolder
import accountpin.PinRepositoryHolder
import analytics.MixpanelEvent
import app.amount2.DefaultAmountGateway
import app.amount2.DefaultAmountUseCase
import app.callbacks.DispatchingFunction
import app.cashier.CashierSwitchHolder
import app.cashier.CashierSwitchReader
import app.merchant.RequestMapper
import app.payment.mapping.ActionRouter
import app.payment.mapping.ConfigMapFunction
import app.shop.state.ShopActions
import app.shop.state.ShopState
import app.tracking.EventDispatch.dispatchAll
import cashier.usecase.PaymentRepositoryHolder
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.baseutil.tracker.PaymentProperties
import org.json.JSONObject
import shop.model.ShopDetailModel
import shop2.ShopListLoader
import cashout.invoke
import shop2.ShopRepositoryConsumer
import shop2.ShopRepositoryHolder
import shop2.ShopRepositoryProvider
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class ShopPaymentViewModel(
        val appSchedulers: ConfigProvider,
        val generateStaticQris: PaymentRepositoryHolder,
        isEmptyShop: AccountRepositoryHolder,
        private val getUserPermissions: PinRepositoryHolder,
        val getDefaultShopDetails: ShopRepositoryProvider,
        private val getListShopDetails: ShopListLoader,
        private val getRalreRio: ShopRepositoryConsumer,
        private val saveRalreRio: ShopRepositoryHolder,
        private val checkDefaultPaymentAmountFeature: CashierSwitchHolder,
        private val isDefaultAmountEnable: DefaultAmountGateway,
        private val checkMultipleStoreFeatures: CashierSwitchReader,
        private val getDefaultAmount: DefaultAmountUseCase
) : ShopActions() {


    /**
     * True only when both the feature switch and the default-amount setting are on; e.g. (true,
     * false) gives false.
     */
    private fun combineAmountFlags(
        checkDefaultPaymentFeature: Boolean,
        isDefaultAmountEnable: Boolean
    ): Boolean {
        return checkDefaultPaymentFeature && isDefaultAmountEnable

    }

    private fun mapToDefaultAmountState(isEnabled: Boolean): ShopState {
        return ShopState.SuccessCheckDefaultPaymentAmount(isEnabled)
    }

    /**
     * Any error in the check is treated as the feature being off, so the screen sees a disabled
     * state instead of a failure.
     */
    private fun mapErrorToDisabled(throwable: Throwable): ShopState {
        return ShopState.SuccessCheckDefaultPaymentAmount(false)
    }

    /**
     * Unlike the amount mappers, QRIS generation errors are surfaced as Failed, carrying the
     * cause.
     */
    private fun mapQrisErrorToState(throwable: Throwable): ShopState {
        return ShopState.Failed(throwable)
    }

    private fun mapToAmountState(results: List<String>): ShopState {
        return ShopState.SuccessGetDefaultAmount(results)
    }

    /**
     * An error while loading the default amounts yields an empty list, so the screen gets a
     * success state with nothing to show.
     */
    private fun mapAmountErrorToEmpty(throwable: Throwable): ShopState {
        return ShopState.SuccessGetDefaultAmount(listOf())
    }


    /**
     * Saving the default shop id carries no result, so success is emitted as a fixed state: Loading,
     * on which the screen reads the default shop id again.
     */
    private fun emitSuccess(observer: SingleObserver<in ShopState>) {
        observer.onSuccess(ShopState.Loading)
    }


    /**
     * Supplies the injected schedulers to the base class.
     */
    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }



    override fun checkDefaultPaymentAmount() {

        this.subscribeTo(this.subscribeOnScheduler {
            // A non-Boolean value fails the cast, and that error is turned into a disabled state
            // by the fallback below.
            val x = checkDefaultPaymentAmountFeature.cashierRaldeLioRepository.getSectionStatus().map { it as Boolean }
            val y = isDefaultAmountEnable.defaultAmountRepository.observeUpdates().map { it as Boolean }.subscribeOn(appSchedulers.getSessionStore())
            // zipWith pairs the n-th value of each source, so a state is emitted only after both
            // the switch and the setting have produced a value; the setting is subscribed on the
            // session store scheduler.
            val zipped = x.zipWith(y) { featureEnabled: Boolean, amountEnabled: Boolean -> combineAmountFlags(featureEnabled, amountEnabled) }
            val mapped = ObservableMap(zipped, { isEnabled: Boolean -> mapToDefaultAmountState(isEnabled) })
            ObservableOnErrorReturn(mapped, { throwable: Throwable -> mapErrorToDisabled(throwable) })
        }, null)
    }

    override fun checkMultipleStoreFeature() {
        this.subscribeTo(this.subscribeOnScheduler {
            val features = checkMultipleStoreFeatures.raldeLioRepository.getSectionUpdates()
            // The feature updates pass through DispatchingFunction(1) and are cast to a ShopState
            // stream; no error fallback is attached here, unlike the default-amount check.
            Observable.wrap(DispatchingFunction(1).apply(features as Observable<Any?>)) as Observable<ShopState>
        }, null)
    }

    override fun checkZenbeVexPermission() {
        this.subscribeTo(this.subscribeOnScheduler {
            // The user name stream is transformed by RequestMapper(1) and cast to a ShopState
            // stream, again without an error fallback.
            getUserPermissions.accountRepository.observeUserName().compose(RequestMapper(1)) as Observable<ShopState>
        }, null)
    }

    /**
     * A non-null shop generates the default QRIS and maps the result together with that shop
     * through ActionRouter; a null shop hands the work to StaticQrisLoader.
     */
    override fun selectShop(shopDetailModel: ShopDetailModel?) {
        if (shopDetailModel != null) {
            this.subscribeTo(this.subscribeOnScheduler {
                val qrisResult = generateStaticQris.paymentRepository.generateDefaultQris()
                val mapped = SingleMap(qrisResult, ActionRouter(shopDetailModel, 11)) as SingleMap<*, ShopState>
                // startWith makes Loading the first state, followed by either the mapped QRIS
                // result or a Failed state.
                SingleOnErrorReturn<ShopState>(mapped, { throwable: Throwable -> mapQrisErrorToState(throwable) }, null).toObservable().startWith(ShopState.Loading)
            }, null)
        } else {
            // Without a shop detail the static QRIS is loaded by a separate action
            this.subscribeTo(this.subscribeOnScheduler(StaticQrisLoader(this)), null)
        }

    }

    /**
     * Emits Idle first, then the shop list mapped by StoreIdTransformer variant 0, whose errors
     * become Unauthorized.
     */
    override fun loadAllShopIds() {
        this.subscribeTo(this.subscribeOnScheduler {
            val shops = getListShopDetails().toObservable()
            // Because startWith follows observeOn, Idle is emitted at subscription, while later
            // states are delivered on the remote-config scheduler.
            Observable.wrap(StoreIdTransformer(0).apply(shops as Observable<List<String>>))
                .observeOn(appSchedulers.getRemoteConfig())
                .startWith(ShopState.Idle)
        }, null)
    }

    override fun loadDefaultAmounts() {
        this.subscribeTo(this.subscribeOnScheduler {
            // A non-list value fails the cast and is turned into an empty amount list by the
            // fallback.
            val amounts = getDefaultAmount.defaultAmountRepository.observeState().map { it as List<String> }
            val mapped = ObservableMap(amounts, { results: List<String> -> mapToAmountState(results) })
            ObservableOnErrorReturn(mapped, { throwable: Throwable -> mapAmountErrorToEmpty(throwable) })
        }, null)
    }

    override fun loadRalreRio() {
        this.subscribeTo(this.subscribeOnScheduler {
            // The repository result is turned into an observable and mapped by
            // ConfigMapFunction(14); no error fallback is added.
            val shopId = getRalreRio.shopRepository.clearShopCache().toObservable()
            Observable.wrap(ObservableMap<Any, Any?>(shopId as Observable<Any>, ConfigMapFunction(14))) as Observable<ShopState>
        }, null)
    }

    override fun setRalreRio(selectedRalreRio: String) {
        this.subscribeTo(this.subscribeOnScheduler {
            val saveResult = saveRalreRio.shopRepository.searchShops(selectedRalreRio)
            // emitSuccess is subscribed only after saveResult completes; if saving errors, the
            // error passes through and no Loading state is emitted.
            SingleDelayWithCompletable<ShopState>({ observer -> emitSuccess(observer) }, saveResult)
                .toObservable()
        }, null)
    }

    /**
     * Names the event as the payment tab opening, attaches the source property and dispatches the
     * built event; any properties already on the builder are replaced by the new object.
     */
    override fun setPaymentMethod(builder: MixpanelEvent.MixpanelEventBuilder) {
        builder.setName(EventKey.PAYMENT_TAB_OPEN())
        val jsonObject = JSONObject()
        jsonObject.put(EventProperty.SOURCE(), PaymentProperties.PAYMENT_SOURCE())
        builder.properties = jsonObject
        dispatchAll(builder.build())
    }

}
