/*
 * Gives activities a lazily created view binding that becomes the content view, plus a
 * per-activity cache of views looked up by id.
 */
package app.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.common.ViewCachingActivity
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

abstract class BaseViewBindingActivity<VB : ViewBinding> : ViewCachingActivity() {
    val views = LinkedHashMap<Int, View>()

    /**
     * NONE does no locking, and the first access, such as from setupContentView, calls
     * createBinding.
     */
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) {
        createBinding()
    }

    abstract fun createBinding(): VB

    final override fun setupContentView() {
        setContentView(binding.root)
    }

    override fun getCachedView(id: Int): View? {
        val cached = views[id]
        if (cached != null) {
            return cached
        }
        // Ids that are not found return null and are not cached, so later calls search again.
        val v: View? = findViewById(id)
        if (v != null) {
            views[id] = v
        }
        return v
    }

    // No layout resource; the content view comes from the binding.
    final override fun getLayoutResId(): Int = 0
}
