/*
 * Renders view states for three screens from one Observer, casting the owner and the value
 * according to kind. Null values and unhandled states are ignored. In the cash-out branch, views
 * are looked up again on each access and reached through safe calls, so a state that arrives while
 * the fragment has no view does nothing. Cash-out states also trigger follow-up work: a saved
 * default shop requests a new QR, and the multiple-store state installs the listener that opens
 * the shop picker.
 */
package cashout

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.solvera.CpmHelpState
import app.garberen.CpmHelpSheet
import solvera.CpmHelpAdapter
import app.scanner.ClickDispatcher
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.kasir.R
import shop.event.ShopEventState as LoginViewState
import androidx.work.WorkManager
import shop.select.ShopSelectState as ViewState
import util.hide
import util.show

// kind selects the screen whose view state is rendered: 0 cash out, 1 login, otherwise payment CPM help
class ViewStateObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // If kind does not match the owner's real type, this cast throws
                // ClassCastException.
                val frag = owner as CashOutFragment
                val state = it as ViewState?
                if (state != null) {
                    when (state) {
                        is ViewState.Loading -> {
                            // Loading shows the QR view with its shimmer and hides any earlier
                            // error view.
                            if (frag.view?.findViewById<QrisView>(R.id.qvCashOut) != null) {
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.show()
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.setupShimmer()
                            }
                            if (frag.view?.findViewById<ResponseView>(R.id.evCashOutError) != null) {
                                frag.view?.findViewById<ResponseView>(R.id.evCashOutError)
                                    ?.hide()
                            }
                        }

                        is ViewState.Success -> {
                            // Success ends the shimmer and fills the QR view with the code, shop
                            // name and nmid from the result.
                            if (frag.view?.findViewById<QrisView>(R.id.qvCashOut) != null) {
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.stopShimmer()
                            }
                            frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                ?.showQrData(state.qris.code, state.qris.shopName, state.qris.nmid)
                        }

                        is ViewState.Failed -> {
                            // Failure shows the error inside the QR view and leaves the separate
                            // error view unchanged.
                            if (frag.view?.findViewById<QrisView>(R.id.qvCashOut) != null) {
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.stopShimmer()
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.showError()
                            }
                        }

                        is ViewState.CheckMultipleStoreFeature -> {
                            // The arrow follows the flag, but the shop list listener and the
                            // merchant-name click are installed whether or not multiple stores are
                            // enabled.
                            if (frag.view?.findViewById<QrisView>(R.id.qvCashOut) != null) {
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.setArrowVisible(state.multipleStoreEnabled)
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.setQrisViewListener(ShowShopListListener(frag))
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)?.let { qrisView ->
                                    qrisView.findViewById<AppCompatTextView>(R.id.tvMerchantName)
                                        ?.setOnClickListener(ClickDispatcher(qrisView, 5))
                                }
                            }
                        }

                        is ViewState.DefaultShopSaved -> {
                            // Regenerates the QR for the newly saved shop. With
                            // CashOutPresenterImpl, the view then sees Loading followed by Success
                            // or Failed.
                            frag.presenter().checkMultipleStoreFeature()
                        }

                        is ViewState.SuccessGetAllShopIds -> {
                            // An empty list keeps the previous shopDetailList, so the picker stays
                            // closed if no list was ever non-empty.
                            if (state.shopIds.isNotEmpty()) {
                                frag.shopDetailList =
                                    state.shopIds
                            }
                        }

                        is ViewState.FailedGetAllShopIds -> {
                            // A failed shop list load replaces the QR view with the error view,
                            // whose retry button is wired in CashOutFragment.
                            if (frag.view?.findViewById<QrisView>(R.id.qvCashOut) != null) {
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.stopShimmer()
                                frag.view?.findViewById<QrisView>(R.id.qvCashOut)
                                    ?.hide()
                            }
                            if (frag.view?.findViewById<ResponseView>(R.id.evCashOutError) != null) {
                                frag.view?.findViewById<ResponseView>(R.id.evCashOutError)
                                    ?.show()
                            }
                        }

                        else -> {}
                    }
                }
            }

            1 -> {
                val activity = owner as LoginActivity
                val state = it as LoginViewState?
                if (state != null) {
                    when (state) {
                        is LoginViewState.Loading -> {
                            activity.showLoading()
                        }

                        is LoginViewState.Ready -> {
                            // Cancels the unique work named heart-bit-worker-key before moving on
                            // to the home page.
                            WorkManager.getInstance(activity).cancelUniqueWork("heart-bit-worker-key")
                            activity.startActivity(Intent(activity, HomePageActivity::class.java))
                            // Finishing removes the login screen, so going back from the home page
                            // does not return to it.
                            activity.finish()
                        }

                        is LoginViewState.Error -> {
                            // An error puts a fixed message on the password field, stops the
                            // button's loading state and makes it clickable again.
                            activity.findViewById<TextFieldView>(R.id.etPassword)
                                ?.setError(activity.getString(R.string.error_message))
                            activity.findViewById<ButtonProgressView>(R.id.btnLogin)
                                ?.setLoading(false)
                            activity.findViewById<ButtonProgressView>(R.id.btnLogin)
                                ?.isClickable = true
                        }

                        else -> {}
                    }
                }
            }

            else -> {
                val sheet = owner as CpmHelpSheet
                val state = it as CpmHelpState?
                if (state != null) {
                    // Only Success is rendered, and other help states are ignored.
                    if (state is CpmHelpState.Success) {
                        val result = state.cpmHelpResult
                        // Expects the RecyclerView to already hold a CpmHelpAdapter. A missing or
                        // different adapter makes this cast throw.
                        sheet.view?.findViewById<TextView>(R.id.tvCpmHelpTitle)
                            ?.text = result.title
                        (sheet.view?.findViewById<RecyclerView>(R.id.rvSolveRa)?.adapter as CpmHelpAdapter)
                            .setItems(result.contents)
                    }
                }
            }
        }
    }
}
