/*
 * Renders view states pushed through a lifecycle Observer, and kind picks the screen: the cash-in
 * scanner activity or the cash-out onboarding fragment. Scanner states toggle the loading
 * indicator, show tooltips, restart scanning, or open the cash-in or error activity for a result.
 * A decoded bitmap is fed back to decodeText so that its text goes through the QR decode.
 * Onboarding states toggle content visibility and fill the introduction view, and null values are
 * ignored in both branches.
 */
package app.cashier.scanner

import viewutil.findCachedViewById
import android.content.Intent
import androidx.lifecycle.Observer
import app.telvetro.ViewState
import cashout.onboarding.CashOutOnBoardingFragment
import cashout.onboarding.ViewState as CashOutOnBoardingState
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.cashin.presentation.CashInActivity
import id.dana.food.cashierapp.cashinscanner.presentation.CashInScannerActivity
import id.dana.food.cashierapp.error.ErrorActivity
import id.dana.kasir.R

// kind 0 renders the cash-in scanner states, any other kind the onboarding fragment states.
internal class ScannerStateObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // These casts throw when target does not match kind, so callers must pass a
                // CashInScannerActivity with 0 and the onboarding fragment otherwise.
                val a = target as CashInScannerActivity
                val state = value as ViewState?

                if (state != null) {
                    if (state is ViewState.Loading) {
                        (a.findCachedViewById(R.id.cashInScanner) as QrisScannerView?)?.showLoading()
                    } else if (state is ViewState.SuccessDecodeQris) {
                        (a.findCachedViewById(R.id.cashInScanner) as QrisScannerView).hideLoading()
                        val decodeQrisIntentModel = state.decodeQrisInfo
                        val intent = Intent(a, CashInActivity::class.java).apply {
                            // The decoded info travels under the ex-decode-qris-info extra, and
                            // request code 200 tags the cash-in result.
                            putExtra("ex-decode-qris-info", decodeQrisIntentModel)
                        }
                        a.startActivityForResult(intent, 200)
                    } else if (state is ViewState.SuccessDecodeBitmap) {
                        // Bitmap decoding is only the first step: its text is then decoded as QR
                        // text through decodeText.
                        a.vm.value.decodeText(state.result)
                    } else if (state is ViewState.FailedDecodeBitmap) {
                        (a.findCachedViewById(R.id.cashInScanner) as QrisScannerView?)?.apply {
                            // Scanning restarts together with the decode-failed tooltip.
                            startScanning()
                            showTooltip(a.getString(R.string.qris_scanner_decode_failed))
                            hideLoading()
                        }
                    } else if (state == ViewState.Cancelled) {
                        (a.findCachedViewById(R.id.cashInScanner) as QrisScannerView?)?.apply {
                            // Cancelled comes from an IntroException in the view model. It shows
                            // the invalid-QR tooltip and, unlike a failed bitmap decode, does not
                            // restart scanning.
                            hideLoading()
                            showTooltip(a.getString(R.string.qris_scanner_invalid_qr))
                        }
                    } else if (state is ViewState.Failed) {
                        (a.findCachedViewById(R.id.cashInScanner) as QrisScannerView?)?.hideLoading()
                        val intent = Intent(a, ErrorActivity::class.java).apply {
                            putExtra("toolbar-title-message", a.getString(R.string.cash_in_toolbar))
                            putExtra("error-title", a.getString(R.string.cash_in_error_screen_title))
                            putExtra("error-description", a.getString(R.string.cash_in_error_screen_description))
                            putExtra("error-image", R.drawable.ic_cash_in_scan_error)
                        }
                        // Request code 100 tags the error screen, which keeps it apart from the
                        // 200 used for the cash-in screen.
                        a.startActivityForResult(intent, 100)
                    }
                }
            }
            else -> {
                val a = target as CashOutOnBoardingFragment
                val state = value as CashOutOnBoardingState?

                if (state != null) {
                    // Loading calls showContent and passes false to setContentHidden. Both other
                    // states call hideContent, and only Failed then passes true.
                    if (state == CashOutOnBoardingState.Loading) {
                        a.showContent()
                        a.setContentHidden(false)
                    } else if (state is CashOutOnBoardingState.SuccessGetOnBoardingContent) {
                        a.hideContent()
                        (a.findCachedViewById(R.id.ivOnBoardingIntro) as IntroductionView?)?.setItems(state.items)
                    } else if (state is CashOutOnBoardingState.Failed) {
                        a.hideContent()
                        a.setContentHidden(true)
                    }
                }
            }
        }
    }
}
