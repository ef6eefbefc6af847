/*
 * Zero-argument callback that asks the introduction screen's view model to load slides.
 */
package intro

import id.dana.food.cashierapp.introduction.IntroductionActivity

class IntroLoadSlidesAction(private val activity: IntroductionActivity) : () -> Unit {

    override operator fun invoke() {
        activity.viewModel.loadSlides()
    }
}
