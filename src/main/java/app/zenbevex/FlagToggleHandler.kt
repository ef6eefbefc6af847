/*
 * Flips the activity's camera light tracking flag on each call, so two calls restore the original
 * value.
 */
package app.zenbevex

import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity

class FlagToggleHandler(private val activity: ZenbeVexScannerActivity) : () -> Unit {
	override fun invoke() {
		activity.trackingProperties.cameraLightSetting = !activity.trackingProperties.cameraLightSetting
	}
}
