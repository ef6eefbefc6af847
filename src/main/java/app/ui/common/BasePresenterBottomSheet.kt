/*
 * Adds a presenter factory to the base sheet and keeps its own view cache, emptied when the view
 * is destroyed.
 */
package app.ui.common

import android.view.View
import app.presenter.PresenterFactory

/**
 * BaseBottomSheetDialogFragment subclass that holds a presenter factory.
 */
abstract class BasePresenterBottomSheet : BaseBottomSheetDialogFragment() {
    lateinit var presenterFactory: PresenterFactory

    private val viewCache =
        mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Overrides the base clear, so super.onDestroyView also empties this subclass cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
