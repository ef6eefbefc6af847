/*
 * Handles a click on any view by asking the home page view model for the app version.
 */
package app.home.presenter

import android.view.View
import id.dana.food.cashierapp.homepage.HomePageActivity

class HomePageClickHandler(
    private val homePage: HomePageActivity,
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        homePage.homePageViewModel.getAppVersion()
    }
}
