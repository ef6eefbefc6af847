/*
 * Forwards each ViewPager2 page selection to the onboarding activity so its indicators and page
 * number follow the selected position.
 */
package app.onboarding.pager

import androidx.viewpager2.widget.ViewPager2
import id.dana.food.danafoodapp.onboarding.presentation.OnboardingActivity

class OnboardingPageChangeCallback(
        val activity: OnboardingActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updateIndicators(position)
        activity.updatePageNumber(position)
    }
}
