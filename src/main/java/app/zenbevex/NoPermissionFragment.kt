/*
 * Bottom sheet dialog showing the no-permission layout, whose views are looked up through a per-id
 * cache that is emptied when the view is destroyed. The back and help buttons get click handlers
 * built with this fragment and the numbers 7 and 5. The sheet is sized on start and again when its
 * behavior is attached.
 */
package app.zenbevex

import android.view.View
import android.widget.FrameLayout
import app.clicklistener.ClickHandler
import app.clicklistener.ClickListenerAdapter
import app.ui.common.BaseBottomSheetDialogFragment
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R

class NoPermissionFragment : BaseBottomSheetDialogFragment() {

	val viewCache45 = mutableMapOf<Int, View>()

	override fun getLayoutResId(): Int = R.layout.view_no_permission_payment_cpm
	override fun getSheetContainer(): FrameLayout? = findCachedView(R.id.bsZenbeVexNoPermission) as FrameLayout?

	override fun clearViewCache() {
		viewCache45.clear()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing after super drops views of the destroyed hierarchy, so a recreated view is
		// looked up afresh.
		clearViewCache()
	}

	override fun setDialogListeners() {
		super.setDialogListeners()
		(findCachedView(R.id.btnBack) as DanaButtonSecondaryView?)?.setOnClickListener(ClickListenerAdapter(this, 7))
		(findCachedView(R.id.btnHelp) as DanaButtonPrimaryView?)?.setOnClickListener(ClickHandler(this, 5))
	}

	override fun onStart() {
		super.onStart()
		applyDialogHeight(dialog)
		applyWindowDim(dialog)
	}

	override fun attachBehavior() {
		super.attachBehavior()
		setupBottomSheet(computeSheetHeight(dialog!!), 3)
	}

	// Looks up a view of the fragment's root, caching it after the first hit.
	fun findCachedView(viewId: Int): View? {
		val map = viewCache45
		var cached = map[viewId]
		if (cached == null) {
			// Misses are not cached, so an id not found yet is searched again on the next call.
			cached = view?.findViewById(viewId) ?: return null
			map[viewId] = cached
		}
		return cached
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
