/*
 * Sets up the cashier login screen. `init` registers a presenter factory that can create only
 * `ShopEventPresenter`, then subscribes to that presenter's live data. It also attaches click
 * listeners to the login, forgot-password and help-center views. If `clLogin` is present, it
 * installs a global layout listener on it that shares a mutable flag with
 * `LoginActivityCallbacks`.
 */
package id.dana.food.cashierapp.login.presentation

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login2.LoginActivityCallbacks
import app.di3.CashierDataComponentAccessor
import app.clicklistener.ClickHandler
import app.ui.common.ViewCachingActivity
import component.PresenterComponent
import util.DensityUtils
import app.di.CoreComponentLocator
import extensions.hideView
import extensions.showView
import app.ui2.ViewClickHandler
import cashout.ViewStateObserver
import id.dana.kasir.R
import java.util.Collections
import kotlinx.android.synthetic.main.activity_login.*
import app.ui.listeners.ClickDispatcher
import app.presenter.PresenterFactory
import presenter.presenters
import sharing.KeyboardVisibilityObserver
import shop.event.ShopEventPresenter
import di.component.UtilComponents.getUtilComponent

class LoginActivity : ViewCachingActivity() {

    /**
     * The first read happens in `init`, after `presenterFactory` is assigned; moving the `observe`
     * call above that assignment would read the presenter before any factory exists.
     */
    val viewModel: ShopEventPresenter by presenters()

    companion object {
        // Takes the activity explicitly so that callers outside the instance can toggle the help
        // link; a null `tvHelpCenter` leaves everything unchanged.
        fun setHelpCenterVisible(activity: LoginActivity, isVisible: Boolean) {
            val helpCenter: TextView? = activity.tvHelpCenter
            if (isVisible) helpCenter?.showView() else helpCenter?.hideView()
        }
    }

    /**
     * `t` and `b` are dp values for the top and bottom margins; left and right margins are always
     * reset to 0.
     */
    fun setLogoMargins(t: Int, b: Int) {
        val ivLogo = ivDanaCashierLogo as ImageView
        // Returns without changes when the logo's parent supplies layout params that carry no
        // margins.
        if (ivLogo.layoutParams !is ViewGroup.MarginLayoutParams) return
        val lp = ivLogo.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(0, DensityUtils.dpToPx(t), 0, DensityUtils.dpToPx(b))
        // Needed so the new margins are applied on the next layout pass.
        ivLogo.requestLayout()
    }

    override fun getLayoutResId(): Int = R.layout.activity_login

    override fun init() {

        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = getUtilComponent(this)
        val cashierData = CashierDataComponentAccessor.get(this)

        // The map has a single entry, so this factory can build only `ShopEventPresenter`.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                ShopEventPresenter::class.java,
                PresenterComponent(coreComponent, cashierData, utilComponent).provideCreator
            )
        )

        viewModel.liveData.observe(this, ViewStateObserver(this, 1))

        btnLogin?.setOnClickListener(ClickHandler(this, 3))
        tvForgetPassword?.setOnClickListener(ClickDispatcher(this, 1))
        tvHelpCenter?.setOnClickListener(ViewClickHandler(this, 4))
        val callbacks = LoginActivityCallbacks(this)

        // If the layout has no `clLogin`, no keyboard listener is registered and `callbacks` goes
        // unused.
        val clLayout: ConstraintLayout? = clLogin
        if (clLayout != null) {
            // A one-element array starting at false gives the listener a mutable flag that
            // persists across layout callbacks.
            val keyboardShown = booleanArrayOf(false)
            clLayout.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardVisibilityObserver(clLayout, keyboardShown, callbacks)
            )
        }

        setLightStatusBar()
    }

    override fun setupToolbar() {
        // no-op
    }

    fun showLoading() {
        btnLogin?.setLoading(true)
        // The button is also made unclickable so that taps during loading do not trigger the click
        // handler again.
        btnLogin?.isClickable = false
    }


}
