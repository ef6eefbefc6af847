package app.zenbevex

import android.view.View
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity
import id.dana.kasir.R

class LoadingDismissHandler(
	private val scanner: QrisScannerView,
	private val activity: ZenbeVexScannerActivity,
) : () -> Unit {
	// Goes back only when no loading overlay is visible and the dialog is not showing.
	override fun invoke() {
		// A missing loading view counts as not loading.
		val loading = scanner.findViewById<View>(R.id.clScannerLoading)?.visibility == View.VISIBLE
		// Prevents leaving the screen mid-request or from underneath an open cancel dialog.
		if (!loading && !activity.cancelDialog.value.isShowing) activity.onBackPressed()
	}
}
