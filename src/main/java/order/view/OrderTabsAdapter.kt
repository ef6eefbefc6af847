/*
 * Feeds tab pages from two parallel lists that addFragment fills in pairs, so one position indexes
 * both a fragment and its title.
 */
package order.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.order.OrderListFragment

class OrderTabsAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Does not notify the pager, so pages should be added before the pager reads its count.
     */
    fun addFragment(title: String, fragment: OrderListFragment) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
