/*
 * Shows the help-center view in a bottom sheet, logs an open event when a source is given, and
 * sends the call-centre button through a phone-permission request. setDialogListeners builds the
 * CALL_PHONE PermissionManager. HelpCenterViewListener calls request() on it, and
 * FragmentPermissionListener dials once the permission is granted. Permission results come back
 * through onRequestPermissionsResult, which offers them to that manager first. Views come from a
 * cache kept by this fragment, and onDestroyView empties it so lookups on a recreated view go back
 * to the layout.
 */
package app.helpcenter2

import viewutil.findCachedViewById
import android.Manifest
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import analytics.MixpanelEvent
import app.ui.common.BaseBottomSheetDialogFragment
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.kasir.R
import permission.PermissionManager

class HelpCenterBottomSheetFragment(private val source: String? = null) : BaseBottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_MODE2 = 0
    }

    /**
     * Assigned only in setDialogListeners, so a click or permission result that reaches it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var callPhonePermission: PermissionManager

    val viewCache = LinkedHashMap<Int, View>()

    override fun getLayoutResId(): Int = R.layout.view_help_center_bottom_sheet_fragment

    override fun getDimAmount(): Float = 0.5F

    override fun getSheetContainer(): FrameLayout? = findCachedViewById(R.id.flHelpCenterBottomSheet) as FrameLayout?

    override fun setDialogListeners() {
        super.setDialogListeners()
        // Without a source nothing is logged; the presenter records the source string as the
        // event's property.
        source?.let {
            val hcv = findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView?
            if (hcv != null) {
                hcv.presenter.logEvent(MixpanelEvent.MixpanelEventBuilder(hcv.context), it)
            }
        }
        val permissionManagerBuilder = PermissionManager.PermissionManagerBuilder(this)
        permissionManagerBuilder.addPermission(Manifest.permission.CALL_PHONE)
        permissionManagerBuilder.callback = FragmentPermissionListener(this)
        callPhonePermission = PermissionManager(permissionManagerBuilder)
        ((findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView).findCachedViewById(R.id.tvHelpCenterDescription) as TextView?)?.isVisible = false
        (findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView).helpCenterCallback = HelpCenterViewListener(this)
        (findCachedViewById(R.id.btnCloseCallCenterDialog) as DanaButtonSecondaryView?)?.setOnClickListener {
            dismiss()
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // Throws if the fragment has no dialog at this point.
        setupBottomSheet(computeSheetHeight(dialog!!), 3)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The manager returns true when the result belonged to its request; any other result falls
        // through to the default handling.
        if (!callPhonePermission.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Looks views up in the fragment's layout once and keeps them until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        // Misses are not cached, so a lookup made before the view exists returns null and is
        // retried on the next call.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }
}
