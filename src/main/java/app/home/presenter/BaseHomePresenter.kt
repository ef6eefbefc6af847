/*
 * Declares every action the home screen can trigger as an abstract method and leaves each subclass
 * to run it and publish the outcome. scheduler() only hands back appSchedulers, so the schedulers
 * used are whatever the subclass property holds at the moment a stream is built.
 */
package app.home.presenter

import analytics.MixpanelEvent
import android.location.Location
import app.shop3.ShopInfo
import contract.ConfigProvider
import viewmodel.SchedulerViewModel

/**
 * The home screen's presenter contract: each check or load publishes its result as a HomeState on
 * liveData, on the schedulers the subclass gives as appSchedulers.
 */
abstract class BaseHomePresenter : SchedulerViewModel<HomeState>() {
    abstract val appSchedulers: ConfigProvider

    override fun scheduler(): ConfigProvider = appSchedulers

    abstract fun checkCashOutOnBoarding()
    abstract fun checkPinSuggestion()
    abstract fun checkHomePageFeatures()
    abstract fun loadHomePageInfo()
    abstract fun checkUpdateAvailability()
    abstract fun clearShopData()
    abstract fun getAppVersion()
    abstract fun postponePinCreation()
    abstract fun checkPaymentFeatures()
    abstract fun saveCurrentShop(currentShopData: ShopInfo)
    abstract fun sendDeviceToken(internalShopId: String, connectionType: String, appVersion: String)
    abstract fun sendHeartBeat(location: Location, appVersion: String, networkType: String)
    abstract fun checkUserEducation()
    abstract fun trackHomePageOpen(builder: MixpanelEvent.MixpanelEventBuilder, merchantName: String)
}
