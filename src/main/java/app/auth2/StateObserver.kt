/*
 * A single Observer serves four owner types, and caseId selects which one. The LifecycleOwner is
 * cast to it and each emitted value is read as its state type: 0 is the bound-account sheet with
 * ClearBindingState, 1 is the dynamic payment keyboard with QrisState, 2 is PaymentFragment with
 * ShopState, and any other value is PaymentLinkFragment with PaymentLinkState. Each state branch
 * updates views found through findCachedViewById, writes fields on the owner, and may call its
 * presenter or viewModel. Null values and states with no branch are ignored. Branches that produce
 * a QR hand bitmap building to an RxJava chain that computes on the io scheduler and delivers on
 * the main thread.
 */
package app.auth2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.EmptyShopView
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.kasir.R
import app.ui.common.ToastHelper
import app.payment.qris.PaymentQrisListener
import app.payment.qris.PaymentResetAction
import app.onboarding.ClearBindingState
import app.shop.state.ShopState
import app.listeners.DispatchingCallback
import app.scanner.ClickDispatcher
import viewutil.ViewUtils
import viewutil.findCachedViewById
import keyboard.dynamicpayment.KeyboardCallback
import qris.QrisState
import qrcode.QrBitmapTask
import paymentlink.PaymentLinkState
import app.paymentlink.PaymentLinkFragment

/**
 * caseId fixes both casts for this instance, and both casts are unchecked. Pairing it with the
 * wrong owner or state type throws ClassCastException on the first non-null value.
 */
class StateObserver(private val owner: LifecycleOwner, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            // The safe cast plus let skips a null state, and any ClearBindingState without a
            // branch falls into the empty else.
            0 -> (owner as BindedAccountBottomSheet).run {
                (it as ClearBindingState?)?.let { state ->
                    when (state) {
                        is ClearBindingState.ClearBindingIdle -> {
                            // Idle shows the unbound-success toast and re-enables binding. The
                            // `activity as Context` cast needs the sheet to still have an
                            // activity, because a null activity fails the non-null cast.
                            ToastHelper.showSuccess(
                                activity as Context,
                                getString(R.string.binded_account_dialog_unbound_success_toast)
                            )
                            presenter.setBindingEnabled(true)
                        }

                        is ClearBindingState.ClearBindingSuccess -> {
                            // The cleared toast appears only when state.unbinding is false. For
                            // example, unbinding = true skips the toast but still runs the
                            // teardown below.
                            if (!state.unbinding) ToastHelper.showSuccess(
                                activity as Context,
                                getString(R.string.binded_account_dialog_cleared_success_toast)
                            )
                            setLoading(false)
                            // Loading is cleared and the dismiss callback, if one is set, runs
                            // before the sheet itself is dismissed.
                            onDismissCallback?.invoke()
                            dismissSheet()
                        }

                        is ClearBindingState.ClearBindingLoading -> setLoading(true)

                        is ClearBindingState.ClearBindingFailed -> setLoading(false)

                        else -> {}
                    }
                }
            }

            // Case 1 drives the generate-payment button and the amount field from the QRIS request
            // state. If the button view is absent, its styling is skipped.
            1 -> (owner as DynamicPaymentKeyboardView).run {
                (it as QrisState?)?.let { state ->
                    when (state) {
                        is QrisState.Loading -> {
                            (findCachedViewById(R.id.btnGeneratePayment) as ButtonProgressView?)?.run {
                                isClickable = false
                                setType(ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE)
                                setLoading(true)
                            }

                            updateAmountStyle()
                        }

                        is QrisState.Success -> {
                            // subscribeOn affects the source wherever it sits in the chain, so
                            // QrBitmapTask runs on io even though observeOn is written first. The
                            // subscription is registered through addDisposable.
                            val qrisInfo = state.qrisInfo

                            // builds the QR bitmap on the io scheduler and delivers it on the main thread
                            addDisposable(
                                Observable.fromCallable(
                                    QrBitmapTask(
                                        qrisInfo.code
                                    )
                                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                    Schedulers.io()
                                ).subscribe(KeyboardCallback(0, this@run, qrisInfo))
                            )

                            (findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)?.text?.clear()

                            // Success and Failed both re-enable the button that Loading disabled.
                            // Only Success clears the amount text above; Failed keeps what was
                            // typed.
                            enableGenerateButton()
                        }

                        is QrisState.Failed -> {
                            (findCachedViewById(R.id.tvErrorGeneratePayment) as TextView?)?.let { view ->
                                ViewUtils.show(view)
                            }

                            // This observer only ever shows the error text; no branch here hides
                            // it again.
                            enableGenerateButton()
                        }

                        else -> {}
                    }
                }
            }

            2 -> (owner as PaymentFragment).run {
                (it as ShopState?)?.let { state ->
                    when (state) {
                        // Idle is matched by equality, not by type. The share button is hidden and
                        // placeholders are put over the static QR and the dynamic-QR switch.
                        ShopState.Idle -> {
                            (findCachedViewById(R.id.btnShareQr) as DanaButtonPrimaryView?)
                                ?.setVisibility(View.GONE)
                            (findCachedViewById(R.id.qvStatic) as QrisView?)?.setupShimmer()
                            (findCachedViewById(R.id.clSwitchDynamicQr) as ConstraintLayout?)?.let { clDynamic ->
                                // shimmer placeholder over the dynamic QR switch
                                val builder = com.ethanhua.skeleton.ViewSkeletonScreen.Builder(clDynamic)
                                builder.load(R.layout.view_dynamic_qr_switch_shimmer)
                                // Shimmer builder settings: layout, a 1500 ms duration, shimmer on,
                                // the shimmer color, and a 20 degree angle.
                                builder.duration(1500)
                                builder.shimmer(true)
                                builder.color(R.color.shimmeringWhite)
                                builder.angle(20)
                                // The skeleton handle is kept in qrisShimmer. The switch area is
                                // covered only when the clSwitchDynamicQr container exists.
                                qrisShimmer = builder.show()
                            }
                        }

                        is ShopState.Success -> {
                            refreshDynamicQrVisibility()

                            // qrisInfo is stored on the fragment first, and the bitmap chain reads
                            // the code from that stored value. The bitmap is then delivered to
                            // DispatchingCallback on the main thread.
                            qrisInfo = state.qris

                            disposables.add(
                                Observable.fromCallable(
                                    QrBitmapTask(qrisInfo.code)
                                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                    Schedulers.io()
                                ).subscribe(DispatchingCallback(this@run, 8))
                            )

                            (findCachedViewById(R.id.qvStatic) as QrisView?)?.showQrData(
                                qrisInfo.code,
                                qrisInfo.shopName,
                                qrisInfo.nmid
                            )

                            (findCachedViewById(R.id.btnShareQr) as DanaButtonPrimaryView?)
                                ?.let { button ->
                                    button.setActiveButton(
                                        getString(R.string.share_qr),
                                        null
                                    )

                                    // Share visibility follows the dynamic switch: a checked
                                    // switch gives GONE, and an unchecked or missing switch gives
                                    // VISIBLE. The switch is then enabled.
                                    val switchDynamicQr =
                                        findCachedViewById(R.id.switchDynamicQr) as SwitchCompat?

                                    button.setVisibility(
                                        if (switchDynamicQr != null && switchDynamicQr.isChecked()) View.GONE else View.VISIBLE
                                    )
                                }

                            (findCachedViewById(R.id.switchDynamicQr) as SwitchCompat?)
                                ?.setEnabled(true)
                        }

                        is ShopState.Failed -> {
                            // On failure the share button is disabled and the static QR shows its
                            // error.
                            refreshDynamicQrVisibility()

                            (findCachedViewById(R.id.btnShareQr) as DanaButtonPrimaryView?)
                                ?.setDisabled(getString(R.string.share_qr))

                            (findCachedViewById(R.id.qvStatic) as QrisView?)?.showError()

                            // Unlike Success, a missing switch leaves the share button's
                            // visibility as it was. Only an existing, unchecked switch makes it
                            // VISIBLE.
                            val switchDynamicQr = findCachedViewById(R.id.switchDynamicQr) as SwitchCompat?
                            if (switchDynamicQr != null && !switchDynamicQr.isChecked) (findCachedViewById(
                                R.id.btnShareQr
                            ) as DanaButtonPrimaryView?)?.setVisibility(View.VISIBLE) else Unit
                        }

                        is ShopState.ZenbeVexPermission -> {
                            // isCameraRequired is assigned first because the uiState copy reads
                            // it, so scanQrVisible ends up equal to state.hasPermission.
                            isCameraRequired = state.hasPermission
                            uiState = uiState.copy(scanQrVisible = isCameraRequired)
                        }

                        is ShopState.Unauthorized -> {
                            // Unauthorized hides the payment shimmer, switches to the error state,
                            // and wires the try-again button to a PaymentResetAction on this
                            // fragment.
                            paymentShimmer?.hide()

                            setErrorState(true)

                            (findCachedViewById(R.id.evPaymentError) as ResponseView?)
                                ?.setOnClickButtonTryAgain(PaymentResetAction(this))
                        }

                        is ShopState.SuccessGetAllShopIds -> {
                            // svPayment is shown here and hidden again at the end of the empty
                            // branch, so it ends VISIBLE only when shop ids were returned.
                            findCachedViewById(R.id.svPayment)?.visibility = View.VISIBLE
                            paymentShimmer?.hide()

                            if (state.shopIds.isEmpty()) {
                                // With no shops, selection is locked and hidden and the empty-shop
                                // view appears. The dynamic switch, amount form, QR and share
                                // button are all hidden.
                                isSelectionLocked = true

                                updateSelectionShopVisibility(false)

                                (findCachedViewById(R.id.emptyShop) as EmptyShopView?)
                                    ?.let { view -> ViewUtils.show(view) }

                                (findCachedViewById(R.id.clSwitchDynamicQr) as ConstraintLayout?)
                                    ?.let { view -> ViewUtils.hide(view) }

                                (findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?)
                                    ?.let { view -> ViewUtils.hide(view) }

                                setQrVisibility(false)

                                findCachedViewById(R.id.btnShareQr)?.visibility = View.GONE

                                findCachedViewById(R.id.svPayment)?.visibility = View.GONE
                            } else {
                                isSelectionLocked = false

                                // The description shows the first shop flagged selected. If no
                                // shop is flagged, find returns null and the text is set to null.
                                shopDetailList = state.shopIds

                                (findCachedViewById(R.id.tvSelectionShopDescription) as TextView?)
                                    ?.text = shopDetailList.find { shop -> shop.selected }?.mainName
                            }

                            // Both the empty and the non-empty branch end by calling
                            // viewModel.loadRalreRio.
                            viewModel.loadRalreRio()
                        }

                        is ShopState.SuccessGetRalreRio -> {
                            val current = shopDetailModel
                            // Reselection runs only when there is no shopDetailModel or its
                            // externalShopId differs from state.ralreRio. For example, current id
                            // A with ralreRio B reselects, while matching ids do nothing.
                            if (current == null || current.externalShopId != state.ralreRio) {
                                // the shop list may not have been loaded yet
                                val shops = try {
                                    // Reading shopDetailList before it has ever been assigned
                                    // throws UninitializedPropertyAccessException. The catch turns
                                    // that into null, so reselection is skipped in that case.
                                    shopDetailList
                                } catch (e: UninitializedPropertyAccessException) {
                                    null
                                }

                                if (shops != null) {
                                    // find returns only the first match, so only the first
                                    // selected shop is cleared. If no shop has externalShopId
                                    // equal to ralreRio, no shop stays selected and the
                                    // description keeps its old text.
                                    shops.find { shop -> shop.selected }?.selected = false

                                    shopDetailList.find { shop -> shop.externalShopId == state.ralreRio }?.apply {
                                        selected = true

                                        // The matching shop becomes selectedShop and supplies the
                                        // new description text.
                                        selectedShop = this

                                        (findCachedViewById(R.id.tvSelectionShopDescription) as TextView?)
                                            ?.text = this.mainName
                                    }
                                }

                                // selectDefaultShop runs whenever the ids differ, even when the
                                // shop list could not be read.
                                selectDefaultShop()
                            } else Unit
                        }

                        is ShopState.Loading -> {
                            // Loading only asks the viewModel for ralreRio and changes no views.
                            viewModel.loadRalreRio()
                        }

                        is ShopState.Reset -> {
                            // Reset brings back the payment shimmer and hides the payment scroll
                            // view. SuccessGetAllShopIds is the branch here that shows that view
                            // again.
                            paymentShimmer?.show()

                            findCachedViewById(R.id.svPayment)?.visibility = View.GONE
                        }

                        is ShopState.SuccessCheckMultipleStoreFeature -> {
                            // hasMultipleShops drives both the shop selector and the merchant-name
                            // arrow. The first qvStatic lookup uses a non-null cast, so this
                            // branch needs that view to exist; the later lookups skip quietly when
                            // it is absent.
                            state.isMultipleStoreEnabled.let { enabled ->
                                hasMultipleShops = enabled

                                updateSelectionShopVisibility(enabled)

                                (findCachedViewById(R.id.qvStatic) as QrisView)
                                    .setQrisViewListener(PaymentQrisListener(this))

                                (findCachedViewById(R.id.qvStatic) as QrisView?)?.let { qrisView ->
                                    (qrisView.findCachedViewById(
                                        R.id.tvMerchantName
                                    ) as AppCompatTextView?)?.setOnClickListener(ClickDispatcher(qrisView, 5))
                                }

                                (findCachedViewById(R.id.qvStatic) as QrisView?)
                                    ?.setArrowVisible(hasMultipleShops)
                            }
                        }

                        is ShopState.SuccessCheckDefaultPaymentAmount -> state.enable.let { enabled ->
                            uiState = uiState.copy(showRecommendationAmount = enabled)
                        }

                        is ShopState.SuccessGetDefaultAmount -> {
                            // The default amounts are stored on the fragment before
                            // setupDefaultAmounts is called.
                            recommendationAmounts = state.defaultAmounts

                            setupDefaultAmounts()
                        }

                        else -> {}
                    }
                }
            }

            else -> (owner as PaymentLinkFragment).run {
                (it as PaymentLinkState?)?.let { state ->
                    when (state) {
                        // Every caseId other than 0, 1 or 2 lands in this branch. Idle covers
                        // bsPaymentLink with a skeleton, and its handle is kept in linkDetails so
                        // Success and Failed can hide it.
                        PaymentLinkState.Idle -> {
                            (findCachedViewById(R.id.bsPaymentLink) as FrameLayout?)?.let { layout ->
                                // shimmer placeholder over the payment link sheet
                                val builder = com.ethanhua.skeleton.ViewSkeletonScreen.Builder(layout)
                                builder.load(R.layout.view_payment_link_shimmer)
                                builder.duration(1500)
                                builder.shimmer(true)
                                builder.color(R.color.shimmeringWhite)
                                builder.angle(20)
                                linkDetails = builder.show()
                            }
                        }

                        is PaymentLinkState.Success -> {
                            // linkDetails is nullable, for instance when Idle found no
                            // bsPaymentLink, so the hide is a safe call.
                            linkDetails?.hide()

                            val info = state.paymentLinkInfo
                            // The checkout URL and shop name are saved on the fragment. The link
                            // text and copy action are then shown and the error panel is hidden.
                            paymentLink = info.checkOutUrl
                            shopName = info.shopName

                            (findCachedViewById(R.id.tvPaymentLink) as TextView?)?.text = paymentLink

                            (findCachedViewById(R.id.tvCopyLink) as TextView?)?.let { view -> ViewUtils.show(view) }

                            (findCachedViewById(R.id.tvPaymentLink) as TextView?)?.let { view -> ViewUtils.show(view) }

                            (findCachedViewById(R.id.llPaymentLinkError) as LinearLayout?)
                                ?.let { view -> ViewUtils.hide(view) }

                            (findCachedViewById(R.id.pdaPaymentLink) as PaymentDialogActionView?)?.resetButtons()

                            (findCachedViewById(R.id.pdaPaymentLink) as PaymentDialogActionView?)?.let { actionView ->
                                actionView.merchantTransId = info.merchantTransId
                                // The action view gets the transaction id and the LINK type. Its
                                // check-status button is set to a disabled loading look, and only
                                // then does the presenter start fetchCheckOrderDelay.
                                actionView.paymentType = PaymentDialogActionView.PaymentType.LINK

                                actionView.findCachedView<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus)
                                    ?.run {
                                        setLoading(true)
                                        setType(ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE)
                                    }

                                actionView.presenter.fetchCheckOrderDelay()
                            }
                        }

                        is PaymentLinkState.Failed -> {
                            // Failure is the reverse of Success: the skeleton and the link and
                            // copy views are hidden, the error panel is shown, and the action view
                            // reports the failed request.
                            linkDetails?.hide()

                            (findCachedViewById(R.id.tvCopyLink) as TextView?)?.let { view -> ViewUtils.hide(view) }

                            (findCachedViewById(R.id.tvPaymentLink) as TextView?)?.let { view -> ViewUtils.hide(view) }

                            (findCachedViewById(R.id.llPaymentLinkError) as LinearLayout?)
                                ?.let { view -> ViewUtils.show(view) }

                            (findCachedViewById(R.id.pdaPaymentLink) as PaymentDialogActionView?)?.showRequestFailed()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
