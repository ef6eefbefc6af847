/*
 * Base fragment that inflates the layout from getLayout, calls setupViews once the view exists,
 * and clears its Rx subscriptions when the view is destroyed. Because onAttach, onCreateView,
 * onViewCreated, onPause and setUserVisibleHint are final, subclasses supply getLayout and
 * setupViews rather than overriding those steps.
 */
package app.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import id.dana.food.baseui.BaseActivity

abstract class BaseFragment : Fragment() {

    var callbacks: FragmentCallbacks? = null
    var baseActivity: BaseActivity? = null

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun setupViews()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // baseActivity and callbacks are set only for a BaseActivity host, and that host must also
        // implement FragmentCallbacks, or the cast throws.
        if (activity is BaseActivity) {
            baseActivity = activity as BaseActivity
            callbacks = context as FragmentCallbacks
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A getLayout of 0 means no layout of its own, so the default Fragment view creation is
        // used.
        return if (getLayout() != 0) {
            inflater.inflate(getLayout(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        // The visibility hint is read but not acted on.
        userVisibleHint
    }

    final override fun onPause() {
        userVisibleHint
        super.onPause()
    }

    override fun onDestroy() {
        userVisibleHint
        super.onDestroy()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // clear rather than dispose, so a recreated view can still add subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
