/*
 * Marks the QR source as scanned, then passes the scanned text to the activity's payment-failed
 * handling.
 */
package app.zenbevex

import id.dana.food.baseutil.tracker.QrSourceProperties
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity

class ScanResultHandler(private val activity: ZenbeVexScannerActivity) : (String) -> Unit {
	override fun invoke(result: String) {
		activity.trackingProperties.qrSource = QrSourceProperties.SCAN
		activity.onPaymentFailed(result)
	}
}
