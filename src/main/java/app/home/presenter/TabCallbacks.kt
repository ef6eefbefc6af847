/*
 * Tab listener that keeps the home page's filter flag and filter view in step with the first tab,
 * and refreshes payment and home features on request.
 */
package app.home.presenter

import androidx.viewpager2.widget.ViewPager2
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.kasir.R
import transactionhistory.HomeTabController

class TabCallbacks(private val homePage: HomePageActivity) : HomeTabController.TabListener {

    override fun onFilterToggled(show: Boolean) {
        // HomePageScrollListener also reads isFilterDisabled, so a later change to tab 0 respects
        // this toggle.
        homePage.isFilterDisabled = !show
        HomePageActivity.setFilterVisible(
            homePage,
            show && homePage.findViewById<ViewPager2>(R.id.vpHomePage).currentItem == 0,
        )
    }

    override fun onTabsRefresh() {
        val fragment = homePage.tabAdapter.fragments[1]
        // Unlike the scroll listener, this checks the type and isAdded, so a missing or detached
        // payment tab is skipped.
        if (fragment is PaymentFragment) {
            val paymentFragment = fragment
            if (paymentFragment.isAdded) {
                paymentFragment.viewModel.loadRalreRio()
            }
        }

        homePage.homePageViewModel.apply {
            checkPaymentFeatures()
            checkHomePageFeatures()
        }
    }
}
