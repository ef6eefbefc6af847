package app.ui.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import io.reactivex.disposables.CompositeDisposable
import app.payment.mapping.UiTask
import java.util.LinkedHashMap

/**
 * Base bottom sheet dialog.
 *
 * Subclasses provide [getLayoutResId] for the content view and [getSheetContainer]
 * for the bottom sheet behavior, and may override the dim amount and the
 * top offset used when sizing the sheet.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    var listener: OnHiddenListener? = null

    /** Told of every state change of the sheet. */
    var bottomSheetStateChangedListener: BottomSheetStateChangedListener? = null

    /** The dialog this sheet is shown in, null before it is created. */
    val bottomSheetDialog: Dialog?
        get() = dialog

    lateinit var baseActivity: BaseActivity

    var behavior: BottomSheetBehavior<View>? = null
    abstract fun getSheetContainer(): FrameLayout?

    /**
     * Dim amount applied to the background window while the sheet is shown.
     * Defaults to 0.5f. Subclasses can override when a deeper/shallower scrim is needed.
     */
    open fun getDimAmount(): Float = 0.5f

    /**
     * Offset in dp subtracted from the screen height when sizing the sheet. Defaults to 56.
     */
    open fun getPeekHeight(): Int = 56

    /**
     * Layout resource ID for the fragment's content view.
     */
    abstract fun getLayoutResId(): Int

    private val viewCache = LinkedHashMap<Int, View>()
    private val sheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            public override fun onStateChanged(bottomSheet: View, newState: Int) {
                // State 5 is BottomSheetBehavior.STATE_HIDDEN, so the dialog is dismissed once the
                // sheet has been swiped away.
                if (newState == 5) {
                    dismissSheet()
                }
                bottomSheetStateChangedListener?.onStateChanged()
                val currentListener = listener
                // State 1 is STATE_DRAGGING, so onHidden fires when a drag starts, before the
                // sheet is hidden.
                if (currentListener != null && newState == 1) {
                    currentListener.onHidden()
                }
            }

            public override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    public interface OnHiddenListener {
        /**
         * Called when the user starts dragging the bottom sheet.
         */
        fun onHidden()
    }

    /**
     * Returns window height minus peekHeight in pixels, e.g. 2000px, 56dp at density 3.0 gives
     * 2000 - 168 = 1832.
     */
    fun computeSheetHeight(dialog: Dialog): Int {
        val displayMetrics = DisplayMetrics()
        val window = dialog.getWindow()
        if (window != null) {
            val windowManager = window.getWindowManager()
            if (windowManager != null) {
                val defaultDisplay = windowManager.getDefaultDisplay()
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(displayMetrics)
                }
            }
        }
        val height = displayMetrics.heightPixels
        // Needs baseActivity, which is set only when the host is a BaseActivity; otherwise this
        // throws.
        val activity = this.baseActivity
        var i = getPeekHeight()
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val f = metrics.density.toDouble()
        // Rounding up keeps the offset from falling short of the dp value at fractional densities.
        val ceil = Math.ceil(i.toDouble() * f).toInt()
        return height - ceil
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (getActivity() is BaseActivity) {
            val activity = getActivity()
            if (activity == null) {
                throw NullPointerException("null cannot be cast to non-null type id.dana.food.baseui.BaseActivity")
            }
            this.baseActivity = activity as BaseActivity
        }
    }

    public override fun onCancel(dialog: DialogInterface) {
        onDialogDismissed()
        // Cleanup runs here as well as in the dismiss listener, so onDialogDismissed can run more
        // than once and must tolerate that.
        dismissAllowingStateLoss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutResId()
        if (layoutResId != 0) {
            return inflater.inflate(layoutResId, container, false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners go on here because the dialog exists by the time the view is created.
        setDialogListeners()
    }

    open fun setDialogListeners() {
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setOnShowListener(BottomSheetShowListener(this))
            dialog.setOnDismissListener(BottomSheetDismissListener(this))
        }
    }

    fun applyDialogHeight(dialog: Dialog?) {
        // The sheet is resized only when peekHeight is 0, even though computeSheetHeight subtracts
        // peekHeight.
        if (dialog != null && getPeekHeight() == 0) {
            dialog.findViewById<View>(R.id.design_bottom_sheet).layoutParams.height =
                computeSheetHeight(dialog)
        }
        val view = this.view
        if (view != null) {
            view.post(UiTask(this, 2))
        }
    }

    fun applyWindowDim(dialog: Dialog?) {
        val window = dialog?.getWindow()
        if (window != null) {
            val layoutParams = window.getAttributes()
            layoutParams.dimAmount = getDimAmount()
            // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, which makes dimAmount take
            // effect.
            layoutParams.flags = layoutParams.flags or 2
            window.setAttributes(layoutParams)
        }
    }

    open fun attachBehavior() {
        val sheetContainer = getSheetContainer()
        if (sheetContainer != null) {
            this.behavior = BottomSheetBehavior.from<View>(sheetContainer)
        }
    }

    open fun onDialogDismissed() {
        this.behavior = null
        // Once disposed, a CompositeDisposable drops anything added later, so this lazy instance
        // cannot be reused after a dismissal.
        disposables.dispose()
    }

    open fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        val behavior = this.behavior
        if (behavior != null) {
            // The callback is removed while the behavior is still held; after a dismissal behavior
            // is null and this step is skipped.
            behavior.removeBottomSheetCallback(this.sheetCallback)
        }
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Sets this sheet up with the given peek height, opening in [state] (a BottomSheetBehavior
     * state); the other settings stay at their defaults.
     */
    fun setupBottomSheet(height: Int?, state: Int) = setupBottomSheet(this, height, state)

    interface BottomSheetStateChangedListener {
        fun onStateChanged()
    }

    companion object {

        /**
         * Applies the bottom sheet behavior settings to [fragment]: its peek height, the state it
         * opens in ([defaultState]), and the callback that dismisses it once hidden.
         *
         * Bits of [mask] mark arguments left at their defaults:
         * 4: the dialog stays cancelable
         * 8: the sheet is hideable
         * 16: the sheet keeps its own height instead of MATCH_PARENT
         */
        @JvmStatic
        fun setupBottomSheet(
            fragment: BaseBottomSheetDialogFragment,
            peekHeight: Int?,
            defaultState: Int,
            draggable: Boolean = false,
            fullHeight: Boolean = false,
            mask: Int = 4 or 8 or 16
        ) {
            val sheet = fragment
            // Set bit 4 forces false, so the dialog is never made non-cancelable.
            val resolvedCancelable = if ((mask and 4) != 0) false else draggable
            val resolvedHideable = (mask and 8) != 0
            // Set bit 16 turns off the MATCH_PARENT height.
            val resolvedDraggable = if ((mask and 16) != 0) false else fullHeight

            sheet.view

            if (resolvedDraggable) {
                val dialog = sheet.dialog
                val sheetView = dialog?.findViewById<View>(R.id.design_bottom_sheet)
                if (sheetView != null) {
                    val layoutParams = sheetView.layoutParams
                    // -1 is MATCH_PARENT, so the sheet fills the parent.
                    layoutParams.height = -1
                    sheetView.layoutParams = layoutParams
                }
            }

            val bsb = sheet.behavior
            if (bsb != null) {
                bsb.isHideable = resolvedHideable
                if (peekHeight != null) {
                    bsb.peekHeight = peekHeight
                }
                // Only a sheet opening half expanded (state 6, STATE_HALF_EXPANDED) also sets the
                // 0.6f ratio.
                if (defaultState == 6) {
                    bsb.setHalfExpandedRatio(0.6f)
                }
                bsb.state = defaultState
                val callback = sheet.sheetCallback
                // addBottomSheetCallback skips a callback already registered, so repeated setup
                // calls do not register the same callback twice.
                bsb.addBottomSheetCallback(callback)
            }
            if (resolvedCancelable) {
                val dialog = sheet.dialog
                if (dialog != null) {
                    dialog.setCancelable(false)
                }
            }
        }
    }
}
