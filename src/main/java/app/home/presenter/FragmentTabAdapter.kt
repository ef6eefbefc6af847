/*
 * Backs a ViewPager2 with a list of presenter fragments; the page count and page lookups read that
 * list, and addFragment grows it and notifies the pager.
 */
package app.home.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.ui.common.BasePresenterFragment

class  FragmentTabAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    val fragments: ArrayList<BasePresenterFragment> = ArrayList<BasePresenterFragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: BasePresenterFragment, position: Int){
        // Skipped when position is below the current size; e.g. with two fragments, position 1 is
        // ignored while position 2 appends.
        if(itemCount < position + 1){
            fragments.add(position, fragment)
            notifyItemInserted(position)
        }
    }
}
