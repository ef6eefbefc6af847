/*
 * Update callback for the home page that does nothing on every event except failure, where it
 * shows the update error string as a toast.
 */
package app.home.presenter

import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import ixmevio.InAppUpdateCallback

class InAppUpdateListener(
    private val homePage: HomePageActivity,
) : InAppUpdateCallback {

    override fun onUpdateStarted() {}

    override fun onUpdateDownloaded() {}

    override fun onUpdateFailed() {
        homePage.showToast(homePage.getString(R.string.in_app_update_update_error))
    }

    override fun onUpdateUnavailable() {}
}
