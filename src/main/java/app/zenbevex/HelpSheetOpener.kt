/*
 * Each call shows a new CpmHelpSheet over the activity, added under a fixed tag in its fragment
 * manager.
 */
package app.zenbevex

import app.garberen.CpmHelpSheet
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity

class HelpSheetOpener(private val activity: ZenbeVexScannerActivity) : () -> Unit {
	override fun invoke() {
		CpmHelpSheet().show(activity.supportFragmentManager, "SolveRaBottomSheet")
	}
}
