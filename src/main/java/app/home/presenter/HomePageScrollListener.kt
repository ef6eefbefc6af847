/*
 * Reacts to page changes on the home page's ViewPager2. Each selected tab runs its own side
 * effect, and afterwards the filter bar is shown only on the first tab.
 */
package app.home.presenter

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.kasir.R
import analytics.MixpanelEvent
import cashout.onboarding.CashOutOnBoardingFragment
import sharing.KeyboardUtil

class HomePageScrollListener(
    private val homePage: HomePageActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, px: Int) {}

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> KeyboardUtil.hideKeyboard(homePage)
            1 -> {
                // This assumes tab 1 is a PaymentFragment, and the cast throws otherwise. The
                // payment method is set only while the fragment is attached to an activity.
                val fr = homePage.tabAdapter.fragments[1] as PaymentFragment
                val activity = fr.getActivity()
                if (activity != null) {
                    fr.viewModel.setPaymentMethod(
                        MixpanelEvent.MixpanelEventBuilder(activity),
                    )
                }
            }
            2 -> {
                if (homePage.shouldShowCashOutOnBoarding) {
                    val sheet = CashOutOnBoardingFragment()
                    // Clearing the flag on dismiss stops the sheet from reappearing on later
                    // visits to tab 2.
                    sheet.onDismissListener = {
                        homePage.shouldShowCashOutOnBoarding = false
                    }

                    sheet.show(
                        homePage.getSupportFragmentManager(),
                        "CashOutOnBoardingBottomSheetFragment",
                    )
                }
            }
        }

        homePage.findViewById<LinearLayout>(R.id.llFilter)?.visibility =
            if (position == 0) View.VISIBLE else View.GONE

        // Example: on tab 0 with isFilterDisabled true, llFilter is visible but setFilterVisible
        // receives false.
        HomePageActivity.setFilterVisible(homePage, position == 0 && !homePage.isFilterDisabled)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
