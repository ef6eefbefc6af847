/*
 * Tab listener that records the selected tab's zero-based position on the activity.
 */
package home.tab

import com.google.android.material.tabs.TabLayout
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity

/**
 * Keeps the order home page's current tab index in step with the selected tab, so order
 * notifications reload the tab being shown.
 */
class HomeTabListener(private val owner: HomePageDanaFoodActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Overwrites the previous index; the first tab is position 0.
        owner.currentTabIndex = tab.position
    }

    /**
     * Unselect and reselect change nothing: the newly selected tab's callback already updates the
     * index, and a reselect keeps the same position.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
