package app.ui.common

import android.view.View
import app.presenter.PresenterFactory

/**
 * Fragment subclass that holds a presenter factory and clears its view
 * cache when the view is destroyed.
 */
abstract class BasePresenterFragment : BaseFragment() {
    lateinit var presenterFactory: PresenterFactory

    /**
     * Clearing the map on view destruction keeps it from holding views of a destroyed layout.
     */
    private val viewCache =
        mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the base fragment finishes its own teardown first.
        clearCache()
    }

    open fun clearCache() {
        viewCache.clear()
    }
}
