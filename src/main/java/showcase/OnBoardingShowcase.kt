package showcase

import android.app.Activity
import app.animation.ShapeAnimation
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R

internal class OnBoardingShowcase(activity: HomePageActivity) :
    ShowcaseConfig<OnBoardingShowcase>() {
    /**
     * This must be assigned before it is read, or Kotlin throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var target: ShapeAnimation
    private val activity: Activity = activity
    /**
     * Read from resources when the object is built, so it follows the activity's locale.
     */
    private var finishButtonText: String =
        activity.getString(R.string.bottom_on_boarding_button_finish)

}
