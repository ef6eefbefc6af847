/*
 * Gives every screen a fixed startup sequence and shared helpers. The final onCreate sets the
 * content view from the subclass's layout id. If the layout has a toolbar, it then wires the
 * action bar with the title hidden and calls setupToolbar. It runs init last. Views are read
 * through getCachedView, which stores each findViewById result by id, so toolbar helpers can look
 * the same views up many times. Rx subscriptions passed to addDisposable are disposed in
 * onDestroy, and the resumed flag is set in onResume and reset only through clearResumed.
 */
package id.dana.food.baseui

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.StatusBarHelper
import app.ui.common.FragmentCallbacks
import baseview.ContentHost
import baseview.ResumeState
import id.dana.kasir.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import sharing.KeyboardUtil
import ui.loading.LoadingDialog

abstract class BaseActivity : AppCompatActivity(), ResumeState, ContentHost, FragmentCallbacks {

    /**
     * Created by addDisposable on first use; it stays null when nothing was ever added, which
     * onDestroy checks before disposing.
     */
    var compositeDisposable: CompositeDisposable? = null
    /**
     * Becomes true in onResume; onPause leaves it untouched, so it goes back to false only through
     * clearResumed.
     */
    private var resumed: Boolean = false
    /**
     * When true, the toolbar home item is passed to the superclass instead of going back.
     */
    protected var backDisabled = false
    /**
     * Keys are view ids; a null lookup result is stored as well, and entries are never removed for
     * the life of the activity.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Built on the first showLoadingDialog or hideLoadingDialog call, so screens that never use it
     * never create it.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    fun showLoadingDialog() {
        loadingDialog.dialog.show()
        loadingDialog.binding.logoProgressView.startLoading()
    }

    fun hideLoadingDialog() = loadingDialog.dismiss2()

    // isResumed() comes from Activity, whose method is final.

    final override fun clearResumed() {
        resumed = false
    }

    abstract fun init()

    /**
     * Null disposables are ignored, and the composite is created on the first call.
     */
    fun addDisposable(disposable: Disposable?) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        disposable?.let { compositeDisposable?.add(it) }
    }

    fun cancelNotifications() {
        val apiVersion = Build.VERSION.SDK_INT
        // The notification id to cancel depends only on whether the device runs Android N (API 24)
        // or later.
        if (apiVersion >= Build.VERSION_CODES.N) {
            NotificationManagerCompat.from(this@BaseActivity).cancel(99)
        } else {
            NotificationManagerCompat.from(this@BaseActivity).cancel(10)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment gets every result, including fragments that did not start the
        // request, so each one has to filter by requestCode.
        for (fragment: Fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Final, so subclasses cannot change the order; they customize through setupContentView,
     * setupToolbar and init.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setupContentView()
        // The toolbar block runs only when the layout contains R.id.toolbar; the second lookup
        // comes from the cache and returns the same instance.
        if (getCachedView(R.id.toolbar) as Toolbar? != null) {
            val toolbar: Toolbar = getCachedView(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            val ab: ActionBar? = supportActionBar
            // setSupportActionBar has just installed the toolbar, so the action bar is non-null
            // here.
            ab!!.setDisplayShowTitleEnabled(false)
            setToolbarTitle("")
            setupToolbar()
        }
        // init runs after the content view and toolbar exist, so subclasses can read their views
        // in it.
        init()
    }
    override fun onDestroy() {
        if (compositeDisposable != null) {
            // Dispose is skipped when already disposed; the composite is not recreated afterwards.
            if (!compositeDisposable!!.isDisposed) {
                compositeDisposable?.dispose()
            }
        }
        super.onDestroy()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes back through the activity's default back handling and consumes the
        // event.
        return if (!backDisabled && item.getItemId() == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    protected open fun setupContentView() {
        // A layout id of zero or less skips setContentView; a subclass can override this method to
        // supply its content another way.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId())
        }
    }

    protected abstract fun getLayoutResId(): Int

    protected abstract fun setupToolbar()

    fun setRightButtonIcon(@DrawableRes resId: Int) {
        (getCachedView(R.id.tvRightButton) as TextView?)?.let { rightButton ->
            adjustToolbarMargin()
            // A resId of 0 clears the start drawable and hides the button. adjustToolbarMargin
            // runs first and needs rlToolbar in the layout.
            rightButton.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
            rightButton.visibility = if (resId == 0) View.GONE else View.VISIBLE
        }
    }

    protected fun setLightStatusBar(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = getWindow().getDecorView().getSystemUiVisibility();
            // The light-status-bar flag is ORed into the current flags so other system UI flags
            // stay set; it exists only from API 23.
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            StatusBarHelper.update(getWindow())
        }
    }

    protected fun adjustToolbarMargin() {
        // Only the right margin changes, to 10dp in pixels by the system density; for example,
        // density 2.0 gives 20 px. Reassigning layoutParams makes the new margin take effect.
        val params = (getCachedView(R.id.rlToolbar) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            (10 * Resources.getSystem().displayMetrics.density).toInt(),
            params.bottomMargin,
        )

        (getCachedView(R.id.rlToolbar) as RelativeLayout).layoutParams = params
    }

    protected fun setLeftButtonIcon(@DrawableRes resId: Int) {
        (getCachedView(R.id.toolbar) as Toolbar?)?.let {
            // A resId of 0 returns before any change, keeping the current navigation icon and
            // listener.
            if (resId == 0) return
            it.setNavigationIcon(resId)
            // The navigation icon calls onBackPressed directly, not onOptionsItemSelected, so
            // backDisabled does not apply to it.
            it.setNavigationOnClickListener { onBackPressed() }
            (getCachedView(R.id.tvLeftButton) as TextView?)?.let { button ->
                button.visibility = View.INVISIBLE
            }
        }
    }

    protected fun setToolbarTitle(title: String) {
        (getCachedView(R.id.tvToolbarTitle) as TextView?)?.let { it.text = title }
    }

    /**
     * Switches the toolbar from the text title to an image title; the text view is hidden, not
     * cleared.
     */
    protected fun setTitleImage(@DrawableRes resId: Int) {
        (getCachedView(R.id.tvToolbarTitle) as TextView?)?.let {
            it.visibility = View.GONE
        }
        (getCachedView(R.id.ivTitleImage) as ImageView?)?.let {
            it.visibility = View.VISIBLE
        }
        (getCachedView(R.id.ivTitleImage) as ImageView?)?.let {
            it.setImageDrawable(ContextCompat.getDrawable(this, resId))
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(this)
    }

    open fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById(viewId) }
    }
}
