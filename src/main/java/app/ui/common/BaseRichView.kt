/*
 * Base custom view that inflates its own layout into itself, reads XML attributes, acts as its own
 * LifecycleOwner and ends Rx subscriptions when it leaves the window. Both constructors run init,
 * which inflates, reads attributes, builds the lifecycle already in STARTED, and then calls setup,
 * which by default calls initContent. Subclasses provide layout and initContent and may override
 * readAttributes and setup. The lazily made click listener is built once and then reused.
 */
package app.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import id.dana.food.baseui.BaseActivity

/**
 * Lifecycle-aware custom view that inflates its layout, reads XML attributes
 * and keeps disposables that are cleared when it is detached from the window.
 */
abstract class BaseRichView : FrameLayout,
        LifecycleOwner {

    /**
     * Assigned in init after readAttributes, so a readAttributes override must not read the
     * lifecycle.
     */
    lateinit var lifecycleRegistry: LifecycleRegistry
    var clickListener: DebouncedClickListener? = null
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    open val baseActivity: BaseActivity? get() = context as? BaseActivity

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Subscriptions end when the view leaves the window, and reattaching does not restore
        // them.
        clearDisposables()
    }

    fun init(context: Context, attributeSet: AttributeSet?) {
        // Inflating first lets readAttributes, setup and initContent find the child views.
        inflate(context, layout, this)
        readAttributes(attributeSet)
        val registry = LifecycleRegistry(this)
        // Observers get ON_CREATE and then ON_START, and the view never moves past STARTED here.
        registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry = registry
        // The default setup ignores the edit-mode flag, so an override must check it to skip work
        // in the layout editor.
        setup(isInEditMode)
        baseActivity
    }

    fun addDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    open fun setup(inEditor: Boolean) {
        initContent()
    }

    fun clearDisposables() {
        // Disposes what was added and leaves the container open for later additions.
        disposables.clear()
    }

    @get:LayoutRes
    abstract val layout: Int

    abstract fun initContent()

    open fun readAttributes(attrs: AttributeSet?) {}

    open val singleItemClickListener: DebouncedClickListener?
        get() {
            // Made on first access with baseActivity as its guard, so a view whose context is not
            // a BaseActivity gets a null guard.
            if (clickListener == null) {
                clickListener = object :
                    DebouncedClickListener(baseActivity) {
                    override fun onSingleClick(v: View?) {
                        // Only requires a view; no further action is taken.
                        v!!
                    }
                }
            }
            return clickListener
        }
}
