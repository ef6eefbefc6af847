/*
 * When invoked, it postpones PIN creation in the home page view model. It then shows a bottom
 * sheet built from an icon and the setup_pin_on_settings_info title, message and button strings.
 */
package app.home.presenter

import app.click.SimpleBottomSheetWithImageAndButton
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R

class SetupPinSheetLauncher(
    private val homePage: HomePageActivity,
) : Function0<Unit> {

    override operator fun invoke() {
        // Postponing runs before the sheet is built and does not depend on what the user does with
        // the sheet.
        homePage.homePageViewModel.postponePinCreation()
        val builder = SimpleBottomSheetWithImageAndButton.Builder()
        builder.iconResId = R.drawable.ic_person_search
        builder.title = homePage.getString(R.string.setup_pin_on_settings_info_title)
        builder.message = homePage.getString(R.string.setup_pin_on_settings_info_message)
        builder.primaryButtonTitle =
            homePage.getString(R.string.setup_pin_on_settings_info_confirm_button)
        builder.build()
            .show(
                homePage.supportFragmentManager,
                "SimpleBottomSheetWithImageAndButton",
            )
    }
}
