/*
 * Serves three screens with one LiveData observer, chosen by the type fixed at construction. Both
 * the owner and each emitted state are cast to that screen's types. A mismatched owner or state
 * therefore throws ClassCastException on the first emission.
 */
package app.helpcenter2

import viewutil.findCachedViewById
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import util.show
import help.center.HelpCenterState
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R
import menu.presenter.MenuState
import menu.presenter2.ResultViewFragment
import app.network.error.ErrorBodyException
import app.pinlogin.InputPinBottomSheetFragment
import user.email.UserEmailState

/**
 * Shared observer:
 * 0 binds the help center view state to HelpCenterView,
 * 1 handles the PIN state for InputPinBottomSheetFragment,
 * any other type forwards the menu state to ResultViewFragment.
 */
class HelpCenterObserver(private val self: LifecycleOwner, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(state: Any?) {
        when (type) {
            0 -> {
                val bind = this.self as HelpCenterView
                // The non-nullable cast makes a null state throw here; only the menu branch
                // accepts null.
                HelpCenterView.bindViewState(bind, state as HelpCenterState)
            }
            1 -> {
                val self = this.self as InputPinBottomSheetFragment
                val it = state as UserEmailState
                when (it) {
                    // Idle 时显示 loading
                    UserEmailState.Idle -> {
                        self.loadingDialog.showWithText()
                    }
                    // Loading 时隐藏 loading 并回调 onSuccess
                    UserEmailState.Loading -> {
                        self.loadingDialog.hide()
                        self.pinResultListener?.onSuccess()
                    }
                    is UserEmailState.Failed -> {
                        // The elvis covers the whole if, so an ErrorBodyException with a null
                        // message shows an empty warning, while any other cause shows the generic
                        // PIN error string.
                        val throwable = it.cause

                        self.loadingDialog.hide()

                        // Present error
                        val errorMessage = (if (throwable is ErrorBodyException) throwable.message
                            else self.getString(R.string.pin_general_error)) ?: ""

                        (self.findCachedViewById(R.id.inputPin) as InputPinView?)
                            ?.run {
                                // 清除输入成密码
                                (this.findCachedViewById(R.id.pinEntryEditText) as PinEntryEditText?)?.run {
                                    // Clears the typed PIN so the user enters it again under the
                                    // warning.
                                    this.setText("")
                                }

                                // 显示报错
                                (this.findCachedViewById(R.id.tvWarning) as TextView?)?.apply {
                                    show()
                                    text = errorMessage
                                }
                            }
                    }
                    // UserEmailSuccess is not acted on here.
                    is UserEmailState.UserEmailSuccess -> Unit
                }
            }
            else -> {
                val bind = this.self as ResultViewFragment
                // A null menu state is skipped and nothing is rendered.
                val state = state as MenuState?
                state?.let { bind.render(it) }
            }
        }
    }
}
