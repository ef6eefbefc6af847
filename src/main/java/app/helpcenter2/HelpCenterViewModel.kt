/*
 * Loads the help-center config on the io scheduler and publishes it through LiveData as Success or
 * Failed. It also logs the page-open event. loadHelpCenter zips the config with a device check
 * that can swap in another phone number, then delivers the state on the main thread. The
 * subscription is registered through addDisposable.
 */
package app.helpcenter2

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cashier.DeviceInfoHolder
import helpmodel.HelpCenterConfig
import help.center.HelpCenterViewModel as HelpCenterPresenter
import help.center.HelpCenterState
import app.help.HelpCategoryUseCase
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import org.json.JSONObject
import schedulers.AppSchedulers
import schedulers.io
import schedulers.mainThread
import app.tracking.EventDispatch as EventDispatcher

class HelpCenterViewModel(
    private val getHelpCenterConfig: HelpCategoryUseCase,
    private val isIngenicoDevice: DeviceInfoHolder,
    private val appSchedulers: AppSchedulers
) : HelpCenterPresenter() {

    private val viewState = MutableLiveData<HelpCenterState>()

    override fun getViewState(): LiveData<HelpCenterState> {
        return viewState
    }

    override fun loadHelpCenter() {
        addDisposable {
            // A device check that errors counts as false and cannot fail the load, while an error
            // from the config request becomes a Failed state instead of an error reaching
            // subscribe.
            getHelpCenterConfig.invoke()
                .subscribeOn(appSchedulers.io)
                .zipWith(
                    isIngenicoDevice.invoke()
                        .subscribeOn(appSchedulers.io)
                        .toSingle()
                        .onErrorReturnItem(false),
                    ::applyIngenicoPhoneNumber
                )
                .map<HelpCenterState> { HelpCenterState.Success(it) }
                .onErrorReturn { HelpCenterState.Failed(it) }
                .observeOn(appSchedulers.mainThread)
                .subscribe { state: HelpCenterState ->
                    viewState.value = state
                }
        }
    }

    /**
     * Example: when the check is true, a config with phoneNumber A and newPhoneNumber B comes out
     * with phoneNumber B; when false, the copy keeps A.
     */
    private fun applyIngenicoPhoneNumber(model: HelpCenterConfig, isIngenicoDevice: Boolean): HelpCenterConfig =
        model.copy(phoneNumber = if (isIngenicoDevice) model.newPhoneNumber else model.phoneNumber)

    /**
     * Builds one event whose only property is the source and passes it to dispatchAll.
     */
    override fun logEvent(builder: MixpanelEvent.MixpanelEventBuilder, source: String) {
        builder.setName(EventKey.CALL_CENTER_PAGE_OPEN.invoke())
        val jsonObject = JSONObject()
        jsonObject.put(EventProperty.SOURCE.invoke(), source)
        builder.setProperties(jsonObject)
        EventDispatcher.dispatchAll(builder.build())
    }
}
