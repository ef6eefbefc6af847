/*
 * Loads more menu items as the list nears its end by asking the fragment's presenter to select the
 * shop again.
 */
package menu.presenter2

import androidx.recyclerview.widget.RecyclerView
import menu.presenter.MenuState

class MenuScrollListener(private val fragment: ResultViewFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = fragment.menuLayoutManager
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        if (totalItemCount > 0) {
            // With 20 items and last visible position 18, 20 <= 20 triggers the request. Skipping
            // it while the state is Loading avoids a second request during one in flight.
            if (totalItemCount <= lastVisibleItem + 2) {
                val state = fragment.presenter.liveData.value
                if (!(state is MenuState.Loading) && fragment.presenter.isEditable()) {
                    fragment.presenter.selectStore(fragment.shopId)
                }
            }
        }
    }
}
