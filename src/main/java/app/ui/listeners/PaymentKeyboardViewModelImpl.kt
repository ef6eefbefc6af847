/*
 * Runs three payment keyboard checks off the main thread and publishes each outcome to one shared
 * LiveData as a PaymentKeyboardState. Every check maps errors to a fallback state, switches to
 * appSchedulers.ui() before setting the value, and hands its subscription to addDisposable.
 * Results arrive in completion order, not call order.
 */
package app.ui.listeners

import account3.AccountRepositoryHolder
import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cashier.CashierSwitchResolver
import app.cashier.RaldeLioWrapper
import contract.ConfigProvider
import app.feature.PaymentFeature
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.baseutil.tracker.GeneratePaymentProperties
import org.json.JSONObject
import io.reactivex.SingleSource
import app.tracking.EventDispatch.dispatchAll

class PaymentKeyboardViewModelImpl(
    val isEmptyShop: AccountRepositoryHolder,
    val isPaymentKeyboardEnable: RaldeLioWrapper,
    val checkPaymentFeaturesForKeyboard: CashierSwitchResolver,
    val appSchedulers: ConfigProvider
): PaymentKeyboardViewModel() {
    /**
     * Written by all three checks and by CheckPaymentKeyboardAction; viewState exposes it
     * read-only.
     */
    val _viewState = MutableLiveData<PaymentKeyboardState>()

    override val viewState: LiveData<PaymentKeyboardState>
        get() = _viewState

    override fun checkEmptyShop() {
        addDisposable {
            // This call completes without a value, and andThen emits EmptyShop(false) only on
            // normal completion.
            isEmptyShop.invoke()
                .andThen(SingleSource<PaymentKeyboardState> { observer ->
                    observer.onSuccess(PaymentKeyboardState.EmptyShop(false))
                })
                // a failed check is reported as an empty shop
                .onErrorReturn {
                    PaymentKeyboardState.EmptyShop(true)
                }
                .toObservable()
                .subscribeOn(appSchedulers.io())
                .observeOn(appSchedulers.ui())
                .subscribe {
                    // LiveData.setValue requires the main thread, hence the observeOn before it.
                    _viewState.value = it
                }
        }
    }

    override fun checkPaymentFeatures() {
        addDisposable {
            // On error a default-constructed PaymentFeature is used, so its default flags are
            // published.
            checkPaymentFeaturesForKeyboard()
                    .subscribeOn(appSchedulers.io())
                    .onErrorReturnItem(PaymentFeature())
                    .map<PaymentKeyboardState> {
                        PaymentKeyboardState.SuccessCheckPaymentFeature(it.paymentDynamicQrEnabled, it.paymentLinkEnabled)
                    }
                    .observeOn(appSchedulers.ui())
                    .subscribe(_viewState::setValue)
        }
    }

    override fun checkPaymentKeyboard() {
        addDisposable {
            // Any error publishes SuccessCheckPaymentKeyboard(false), which reports the keyboard
            // as disabled.
            isPaymentKeyboardEnable.invoke()
                    .subscribeOn(appSchedulers.io())
                    .map<PaymentKeyboardState> { PaymentKeyboardState.SuccessCheckPaymentKeyboard(it) }
                    .onErrorReturn { PaymentKeyboardState.SuccessCheckPaymentKeyboard(false) }
                    .observeOn(appSchedulers.ui())
                    .subscribe {
                        _viewState.value = it
                    }
        }
    }

    override fun trackKeyboardEvent(builder: MixpanelEvent.Builder, keyEvent: String) {
        // The event is named by keyEvent and given one source property before build() runs on this
        // same builder.
        builder.setName(keyEvent).setProperties(JSONObject().apply {
            put(EventProperty.SOURCE.invoke(), GeneratePaymentProperties.PAYMENT_KEYBOARD.invoke())
        })
        dispatchAll(builder.build())
    }

    /** The keyboard check's result posted as the view state, as the dispatch classes call it. */
    object CheckPaymentKeyboardAction {
        @JvmStatic
        fun setViewState(viewModel: PaymentKeyboardViewModelImpl, state: PaymentKeyboardState) {
            // Sets the value with no scheduler switch, so callers must already be on the main
            // thread.
            viewModel._viewState.value = state
        }
    }
}
