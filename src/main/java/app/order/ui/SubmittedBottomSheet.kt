/*
 * Shows a bottom sheet with an optional icon, title, message and secondary button, plus a primary
 * button that is always shown, all set from constructor values. The base class drives the steps:
 * attachBehavior expands the sheet to a computed height, setDialogListeners fills the views, and
 * onStart sizes and dims the dialog window. Views are found through a cache that is cleared in
 * onDestroyView, so a recreated view is never served old references.
 */
package app.order.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R
import app.ui.common.BaseBottomSheetDialogFragment
import viewutil.ViewUtils

class SubmittedBottomSheet(
    @DrawableRes private val iconRes: Int,
    private val title: String?,
    private val message: String?,
    private val buttonText: String?,
    val primaryListener: View.OnClickListener? = null,
    private val secondaryText: String? = null,
    val secondaryListener: View.OnClickListener? = null
) : BaseBottomSheetDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.view_submitted_bottomsheet
    override fun getDimAmount() = 0.5f
    override fun getSheetContainer(): FrameLayout? = findCachedView(R.id.bsConfirmation)

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    /**
     * Configure BottomSheetBehaviour properties
     */
    override fun attachBehavior() {
        super.attachBehavior()
        // A null dialog throws here, so this relies on the base class calling it only once the
        // dialog exists.
        val dialog = dialog!!
        setupBottomSheet(
            computeSheetHeight(dialog),
            BottomSheetBehavior.STATE_EXPANDED
        )
    }

    /** Set Dialog properties */
    override fun setDialogListeners() {
        super.setDialogListeners()
        // Set icon and visibility
        if (iconRes != DEFAULT_ICON_ID) {
            // An icon of DEFAULT_ICON_ID (0) leaves the icon view as the layout defines it; the
            // title and message views likewise stay untouched when their text is null or empty.
            findCachedView<ImageView>(R.id.ivIconBottomSheet)?.let { ViewUtils.show(it) }
            findCachedView<ImageView>(R.id.ivIconBottomSheet)?.setImageResource(iconRes)
        }
        // Set title and visibility
        if (!title.isNullOrEmpty()) {
            findCachedView<TextView>(R.id.tvTitleBottomSheet)?.let { ViewUtils.show(it) }
            findCachedView<TextView>(R.id.tvTitleBottomSheet)?.run { text = title }
        }
        // Set message and visibility
        if (!message.isNullOrEmpty()) {
            findCachedView<TextView>(R.id.tvMessageBottomSheet)?.let { ViewUtils.show(it) }
            findCachedView<TextView>(R.id.tvMessageBottomSheet)?.run { text = message }
        }
        // Set secondary button text and click listener
        findCachedView<DanaButtonSecondaryView>(R.id.btnCancelBottomSheet)?.run {
            // With no secondary text the button is hidden, but it still gets the click handler
            // below.
            visibility = if (secondaryText == null) View.GONE else View.VISIBLE
            secondaryText?.let { applyState(1, it, null, null) }
            setOnClickListener {
                // Without a listener a tap just dismisses the sheet; the primary button follows
                // the same rule.
                secondaryListener?.onClick(it) ?: dismiss()
            }
        }
        // Set primary button text and click listener
        findCachedView<DanaButtonPrimaryView>(R.id.btnBottomSheet)?.run {
            ViewUtils.show(this)
            applyState(1, buttonText, null, null)
            setOnClickListener {
                primaryListener?.onClick(it) ?: dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Get view by id and cache to private map
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Because T is reified, a view of another type throws ClassCastException here. A missing view
     * returns null and is not cached, so later calls search again.
     */
    private inline fun <reified T : View> findCachedView(id: Int): T? =
        (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T?

    companion object {
        const val DEFAULT_ICON_ID = 0
    }
}
