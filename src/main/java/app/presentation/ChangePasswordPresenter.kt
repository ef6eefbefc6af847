/*
 * Drives the change-password screen. verifyMerchant runs the password update and turns its outcome
 * into MerchantNameState values, and loadMerchantName emits the merchant's name. The three handle
 * methods build and dispatch Mixpanel events. Each stream goes to subscribe from
 * MerchantPresenter, and ViewStateObserver with config 0 consumes the states. That observer reads
 * Failure as a completed change and Idle as a rejected old password, so those two states carry the
 * opposite of their names here.
 */
package app.presentation

import account.UpdatePasswordParam
import account3.UserRepositoryWrapper
import analytics.MixpanelEvent.MixpanelEventBuilder
import app.account.usecase.AccountMerchantUseCase
import app.home.presenter.invoke
import app.tracking.EventDispatch.dispatchAll
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import merchant.MerchantNameState
import merchant.MerchantPresenter
import org.json.JSONObject

class ChangePasswordPresenter(
    val updatePassword: UserRepositoryWrapper,
    val getMerchantData: AccountMerchantUseCase,
    val appSchedulers: ConfigProvider
) : MerchantPresenter() {

    /**
     * Hands the injected ConfigProvider to MerchantPresenter, which reads its scheduler from this
     * property.
     */
    override val scheduler: ConfigProvider
        get() = appSchedulers

    /**
     * The stream emits Loading first, then exactly one outcome state. If the update completes, the
     * outcome is Failure; if it errors, the outcome is Idle.
     */
    override fun verifyMerchant(currentPassword: String, newPassword: String) {
        val updatePasswordParam = UpdatePasswordParam(currentPassword, newPassword)
        // The stream is built inside deferred, so the repository call is not made until subscribe
        // runs it.
        subscribe(deferred {
            updatePassword.repository.createObservable(updatePasswordParam.currentPassword, updatePasswordParam.newPassword)
                .andThen(SingleSource<MerchantNameState> { emitSuccessState(it) })
                .onErrorReturn { toFailureState(it) }
                .toObservable()
                .startWith(MerchantNameState.Loading)
        }, null)
    }

    override fun loadMerchantName() {
        subscribe(deferred {
            // The merchant data is mapped to its name.
            getMerchantData.invoke()
                .map<MerchantNameState> { MerchantNameState.SuccessGetMerchantName(it.merchantName) }
        }, null)
    }

    /**
     * Records a failed change-password request: success is false and the reason string is
     * attached. ViewStateObserver passes the old-password error text here.
     */
    override fun handleResult(builder: MixpanelEventBuilder, reason: String) {
        builder.name = EventKey.CHANGE_PASSWORD_REQUEST()
        val properties = JSONObject()
        properties.put(EventProperty.SUCCESS(), false)
        properties.put(EventProperty.FAIL_REASON(), reason)
        builder.properties = properties
        dispatchAll(builder.build())
    }

    /**
     * Records a successful change-password request. It is called when the observer receives
     * Failure.
     */
    override fun handleSuccess(builder: MixpanelEventBuilder) {
        builder.name = EventKey.CHANGE_PASSWORD_REQUEST()
        val properties = JSONObject()
        properties.put(EventProperty.SUCCESS(), true)
        builder.properties = properties
        dispatchAll(builder.build())
    }

    /**
     * Logs the screen-open event with the merchant name. It fires when SuccessGetMerchantName
     * arrives, not on an error.
     */
    override fun handleFailure(builder: MixpanelEventBuilder, merchantName: String) {
        builder.name = EventKey.CHANGE_PASSWORD_OPEN()
        val properties = JSONObject()
        properties.put(EventProperty.MERCHANT_NAME(), merchantName)
        builder.properties = properties
        dispatchAll(builder.build())
    }

    /**
     * Every error maps to Idle whatever its type, and the Throwable is dropped. The view therefore
     * shows the old-password error for any failure.
     */
    private fun toFailureState(error: Throwable): MerchantNameState = MerchantNameState.Idle

    /**
     * Runs only after the update Completable finishes. It completes the Single with Failure, which
     * the activity treats as a finished change.
     */
    private fun emitSuccessState(it: SingleObserver<in MerchantNameState>) {
        it.onSuccess(MerchantNameState.Failure)
    }
}
