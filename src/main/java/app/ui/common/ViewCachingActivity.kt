package app.ui.common

import android.view.View
import app.presenter.PresenterFactory

/**
 * BaseActivity subclass that holds a presenter factory and caches views
 * looked up by id.
 */
abstract class ViewCachingActivity : id.dana.food.baseui.BaseActivity() {
    lateinit var presenterFactory: PresenterFactory

    private val viewCache =
        mutableMapOf<Int, View>()

    /**
     * Lookups are memoized by id, while misses are not, so a view that appears later is still
     * found.
     */
    override fun getCachedView(resId: Int): View? {
        val viewCache = this.viewCache
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view == null) {
                return null
            }
            // Cached views stay referenced until the activity goes away; this class never clears
            // the map.
            viewCache[resId] = view
        }
        return view
    }

    /** The same cached lookup, under the name the screens' observers and listeners call. */
    fun findCachedViewById(resId: Int): View? = getCachedView(resId)
}
