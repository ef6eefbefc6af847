/*
 * Renders emitted states onto two screens, chosen by config. With config 0 the target is
 * ChangePasswordActivity and the state is a MerchantNameState: loading disables submit, and the
 * outcome states log analytics and then either finish the screen or flag the old-password field.
 * With any other config the target is QrShareFragment and the state is a QrisState: loading starts
 * shimmers, success shows the QR code, renders its bitmap off the main thread and starts a status
 * check, and failure shows error views. A null state changes nothing.
 */
package app.presentation

import analytics.MixpanelEvent
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.callback2.DispatchingCallback
import app.ui.common.ToastHelper
import viewutil.ViewUtils
import com.ethanhua.skeleton.ViewSkeletonScreen
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.baseutil.tracker.ChangePasswordProperties
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.kasir.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import merchant.MerchantNameState
import qris.QrisState
import qrcode.QrBitmapTask
import payment.qrdialog.QrShareFragment

/**
 * A mismatch between config and target or state type throws ClassCastException at the cast.
 */
class ViewStateObserver(
    val target: Any,
    val config: Int
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (config) {
            0 -> {
                var state = state as MerchantNameState?
                val activity = target as ChangePasswordActivity
                if (state != null) {
                    // This is the merchant-name load result. Only an analytics open event is sent
                    // with the name.
                    if (state is MerchantNameState.SuccessGetMerchantName) {
                        activity.viewModel.handleFailure(
                            MixpanelEvent.MixpanelEventBuilder(activity),
                            state.merchantName
                        )
                    } else if (state == MerchantNameState.Loading) {
                        // Blocks resubmission while the update request is in flight.
                        activity.disableSubmitButton()
                        var button = activity.findViewById<ButtonProgressView>(R.id.btnChangePassword)
                        if (button != null) {
                            button.setLoading(true)
                        }
                    } else if (state == MerchantNameState.Failure) {
                        activity.viewModel.handleSuccess(
                            MixpanelEvent.MixpanelEventBuilder(
                                activity
                            )
                        )
                        ToastHelper.show(
                            activity,
                            activity.getString(R.string.label_change_password_success)
                        )
                        activity.finish()
                    } else if (state == MerchantNameState.Idle) {
                        // The error text is stored on the activity first, so handleResult sends
                        // that same value as the fail reason.
                        activity.passwordText =
                            ChangePasswordProperties.OLD_PASSWORD_ERROR.value
                        activity.viewModel.handleResult(
                            MixpanelEvent.MixpanelEventBuilder(activity),
                            activity.passwordText
                        )
                        // Submit is re-enabled so the user can retry after the field error is
                        // shown.
                        activity.enableSubmitButton()
                        var textField = activity.findViewById<TextFieldView>(R.id.etPasswordOld)
                        if (textField != null) {
                            var errorMessage = activity.getString(R.string.label_password_error)
                            textField.setError(errorMessage)
                        }
                    }
                }
            }
            else -> {
                var state = state as QrisState?
                val fragment = target as QrShareFragment
                if (state != null) {
                    if (state == QrisState.Loading) {
                        // Views are looked up through fragment.view, which is null once the view
                        // is gone, so each step is skipped quietly.
                        val qrisView = fragment.view?.findViewById<QrisView>(R.id.qrisDynamic)
                        if (qrisView != null) {
                            qrisView.setupShimmer()
                        }
                        val layout = fragment.view?.findViewById<LinearLayout>(R.id.llPaymentAmount)
                        if (layout != null) {
                            val builder =
                                ViewSkeletonScreen.Builder(layout)
                            // The shimmer layout is drawn over the amount row. A duration of 1500
                            // and an angle of 20 are passed to the skeleton builder.
                            builder.load(R.layout.view_order_summary_amount_shimmer)
                            builder.duration(1500)
                            builder.shimmer(true)
                            builder.color(R.color.shimmeringWhite)
                            builder.angle(20)
                            // The screen is kept on the fragment so the Success and Failed
                            // branches can hide it later.
                            fragment.shimmer = builder.show()
                        }
                        val view = fragment.view?.findViewById<PaymentDialogActionView>(R.id.pdaPaymentQr)
                        if (view != null) {
                            ViewUtils.showLoading(view)
                        }
                    } else if (state is QrisState.Success) {
                        // Stored before the shimmers are hidden. It is read back below as the
                        // source for the displayed QR data.
                        fragment.qrisInfo = state.qrisInfo
                        var qrisView = fragment.view?.findViewById<QrisView>(R.id.qrisDynamic)
                        if (qrisView != null) {
                            // Both shimmers are hidden: the one inside QrisView and the
                            // fragment-level amount skeleton.
                            var shimmer = qrisView.shimmer
                            if (shimmer != null) {
                                shimmer.hide()
                            }
                        }
                        var shimmer = fragment.shimmer
                        if (shimmer != null) {
                            shimmer.hide()
                        }
                        var view = fragment.view?.findViewById<PaymentDialogActionView>(R.id.pdaPaymentQr)
                        if (view != null) {
                            view.resetButtons()
                            ViewUtils.hideLoading(view)
                        }
                        var qrisInfo = fragment.qrisInfo
                        if (qrisInfo != null) {
                            var qrisView = fragment.view?.findViewById<QrisView>(R.id.qrisDynamic)
                            if (qrisView != null) {
                                qrisView.showQrData(
                                    qrisInfo.code,
                                    qrisInfo.shopName,
                                    qrisInfo.nmid
                                )
                            }
                            // QrBitmapTask runs on the io scheduler and its result is delivered on
                            // the main thread. subscribeOn acts at subscription whatever its
                            // position in the chain.
                            val bitmapObservable = Observable.fromCallable(
                                QrBitmapTask(
                                    qrisInfo.code
                                )
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                            // Subscribing starts the task. The result goes to DispatchingCallback
                            // with the fragment and 10.
                            val disposable =
                                bitmapObservable.subscribe(DispatchingCallback(fragment, 10))
                            // Adding the subscription to the fragment's CompositeDisposable lets
                            // the fragment cancel it.
                            fragment.compositeDisposable.add(disposable)
                        }
                        val paymentView = fragment.view?.findViewById<PaymentDialogActionView>(R.id.pdaPaymentQr)
                        if (paymentView != null) {
                            // The transaction id and QR payment type must be set before
                            // checkStatus runs, so the presenter queries the right transaction.
                            paymentView.merchantTransId = state.qrisInfo.merchantTransId
                            paymentView.paymentType = PaymentDialogActionView.PaymentType.QR_CODE
                            val button =
                                paymentView.findViewById<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus)
                            if (button != null) {
                                // The check-status button stays loading and disabled while the
                                // status check runs.
                                button.setLoading(true)
                                button.setType(ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE)
                            }
                            paymentView.presenter.checkStatus()
                        }
                    } else if (state is QrisState.Failed) {
                        var qrisView = fragment.view?.findViewById<QrisView>(R.id.qrisDynamic)
                        if (qrisView != null) {
                            var shimmer = qrisView.shimmer
                            if (shimmer != null) {
                                shimmer.hide()
                            }
                        }
                        var shimmer = fragment.shimmer
                        if (shimmer != null) {
                            shimmer.hide()
                        }
                        // The view is looked up again before showing the error. The shimmer was
                        // hidden just before.
                        qrisView = fragment.view?.findViewById<QrisView>(R.id.qrisDynamic)
                        if (qrisView != null) {
                            qrisView.showError()
                        }
                        var view = fragment.view?.findViewById<PaymentDialogActionView>(R.id.pdaPaymentQr)
                        if (view != null) {
                            // The request-failed state is shown and the payment action's loading
                            // indicator is cleared.
                            view.showRequestFailed()
                            ViewUtils.hideLoading(view)
                        }
                    }
                }
            }
        }
    }
}
