/*
 * Registers the merchant name as a Mixpanel super property and then hands it to the home page's
 * view model to track the opening; it also sends the original-homepage event with shop, device and
 * version. Both use the shared MixpanelHelper: when it is not initialized the name is not
 * registered and the event is dropped, but the callback still runs.
 */
package analytics

import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.cashierapp.homepage.HomePageActivity
import org.json.JSONObject

/**
 * Home page reports to Mixpanel: the merchant name, kept as a super property so every later event
 * carries it, and the one-time report of the device opening the original home page.
 */
class MixpanelProvider {

    /** Told once the merchant name is registered; it then tracks the home page opening. */
    class MerchantCallback(private val activity: HomePageActivity) {
        fun onMerchantNameSet(merchantName: String) {
            activity.homePageViewModel.trackHomePageOpen(
                MixpanelEvent.MixpanelEventBuilder(activity),
                merchantName
            )
        }
    }

    /**
     * Registration happens before the callback, so an event tracked in it already carries the
     * merchant name.
     */
    fun setMerchantName(callback: MerchantCallback, merchantName: String) {
        MixpanelHelper.getMixpanel()?.registerSuperProperties(
            JSONObject().put(EventProperty.MERCHANT_NAME.invoke(), merchantName)
        )
        callback.onMerchantNameSet(merchantName)
    }

    /** Sent while the device has not yet been reported (the home state's firebaseReportStatus). */
    fun reportOriginalHomepage(shopId: String, deviceId: String, versionName: String) {
        MixpanelEvent(
            ORIGINAL_HOMEPAGE_EVENT,
            JSONObject()
                .put(PROPERTY_SHOP_ID, shopId)
                .put(PROPERTY_DEVICE_ID, deviceId)
                .put(PROPERTY_APP_VERSION, versionName)
        ).execute()
    }

    companion object {
        /**
         * The exact event name and property keys sent to Mixpanel.
         */
        const val ORIGINAL_HOMEPAGE_EVENT = "Original Homepage"
        const val PROPERTY_SHOP_ID = "Shop ID"
        const val PROPERTY_DEVICE_ID = "Device ID"
        const val PROPERTY_APP_VERSION = "App Version"
    }
}
