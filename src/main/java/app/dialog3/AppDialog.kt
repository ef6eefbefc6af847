/*
 * Builds and shows a MaterialDialog from the settings collected in AlertBuilder: title, message,
 * icon, two button labels with listeners, and an auto-dismiss delay. build() creates a fresh
 * AppDialog that holds the view references, inflates appDialog.mode, wraps the result in a
 * MaterialDialog and stores it as config. It then looks up the child views, hides every part that
 * has no content, binds the buttons and lays them out side by side. Views must be looked up before
 * bindButton runs, because bindButton reads actionLayout. config must be set before a button is
 * clicked, so that the click can dismiss the dialog. show() builds the dialog, shows it and can
 * schedule an automatic dismissal.
 */
package app.dialog3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DismissRunnable
import app.view.base.BaseView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.customview.customView
import util.DensityUtils
import id.dana.component.formcomponent.DanaCheckboxButtonView
import id.dana.kasir.R
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The view fields below are filled by AlertBuilder.build(). A field stays null until build runs,
 * or if the inflated layout has no view with the matching id, so every later use checks for null
 * first.
 */
class AppDialog(
    context: Context,
    layoutId: Int,
    settings2: AppDialog.AlertBuilder
) : BaseView<AppDialog.AlertBuilder>(context, layoutId, settings2) {

    var cancelButton: Button? = null
    var neverShowCheckbox: DanaCheckboxButtonView? = null
    var iconLayout: RelativeLayout? = null
    var actionLayout: ConstraintLayout? = null
    var singleSpaceLayout: RelativeLayout? = null
    var customImageView: ImageView? = null
    var imageLayout: RelativeLayout? = null
    var inputView: EditText? = null
    var titleView: TextView? = null
    var summaryView: TextView? = null
    var iconView: ImageView? = null
    var okButton: Button? = null

    /**
     * Mutable settings read once by build(). The init block sets the defaults: the
     * view_custom_dialog layout and a 3000 ms auto-dismiss delay. The cancelable and
     * cancelOnTouchOutside flags read in build() come from BaseView.Settings.
     */
    class AlertBuilder(
        var context: Context
    ) : BaseView.Settings() {
        var layoutRes: Int = 0
        var negativeClickListener: View.OnClickListener? = null
        /**
         * Delay in milliseconds before show() schedules a dismissal. A value of 0 or below
         * schedules nothing, so the dialog stays open until the user or code closes it.
         */
        var autoDismissDelay: Long = 0
        var negativeText: CharSequence? = null
        var message: CharSequence? = null
        var title: CharSequence? = null
        /**
         * A value of 0 means no icon. build() then hides the whole icon area instead of leaving an
         * empty image.
         */
        var iconRes: Int = 0
        var positiveText: CharSequence? = null
        var positiveClickListener: View.OnClickListener? = null

        init {
            layoutRes = R.layout.view_custom_dialog
            autoDismissDelay = 3000L
        }

        /**
         * Handler() with no arguments binds to the looper of the calling thread, so show() must be
         * called from a thread that has one, normally the main thread. With the default delay of
         * 3000, DismissRunnable is posted for the dialog 3 seconds after it is shown.
         */
        fun show(): MaterialDialog {
            val dialog = build()
            dialog.show()
            if (autoDismissDelay > 0) {
                val handler = Handler()
                handler.postDelayed(DismissRunnable(dialog), autoDismissDelay)
            }
            return dialog
        }

        fun build(): MaterialDialog {
            // Every call creates a new AppDialog. That AppDialog gets this builder itself, not a
            // copy, so changing the builder after build does not affect views that are already
            // bound.
            val appDialog = AppDialog(context, layoutRes, this)
            val view = View.inflate(appDialog.context, appDialog.mode, null)
            appDialog.view = view

            // The builder says whether back and a touch outside close the dialog; the
            // corners are rounded by 8dp and the content is the inflated layout, with the
            // dialog's own vertical padding.
            val dialog = MaterialDialog(appDialog.context)
            dialog.cancelable(appDialog.element.cancelable)
            dialog.cancelOnTouchOutside(appDialog.element.cancelOnTouchOutside)
            dialog.cornerRadius(8.0f)
            dialog.customView(view = view, noVerticalPadding = false)
            // Passing null clears any dismiss listener set earlier.
            dialog.setOnDismissListener(null)
            // Stored so that the click handlers set in bindButton can dismiss this same dialog.
            appDialog.config = dialog

            val settings = appDialog.element

            // Any of these lookups returns null if the layout lacks that id. Each later step skips
            // views that are absent.
            appDialog.iconView = view.findViewById(R.id.iv_custom_icon)
            appDialog.iconLayout = view.findViewById(R.id.rl_custom_icon)
            appDialog.imageLayout = view.findViewById(R.id.rl_custom_image)
            appDialog.actionLayout = view.findViewById(R.id.cl_action_dialog)
            appDialog.titleView = view.findViewById(android.R.id.title)
            appDialog.summaryView = view.findViewById(android.R.id.summary)
            appDialog.cancelButton = view.findViewById(R.id.btn_custom_cancel)
            appDialog.okButton = view.findViewById(R.id.btn_custom_ok)
            appDialog.inputView = view.findViewById(android.R.id.input)
            appDialog.customImageView = view.findViewById(R.id.iv_custom_image)
            val divider = view.findViewById<Button>(R.id.btn_single_space)
            appDialog.singleSpaceLayout = view.findViewById(R.id.rl_single_space)
            appDialog.neverShowCheckbox = view.findViewById(R.id.cb_never_show_again)

            val iconView = appDialog.iconView
            // If the icon view is absent nothing changes. If iconRes is 0, the surrounding
            // iconLayout is hidden, not just the image.
            if (iconView != null) {
                val iconRes = settings.iconRes
                if (iconRes != 0) {
                    iconView.setImageDrawable(
                        ContextCompat.getDrawable(
                            iconView.context,
                            iconRes
                        )
                    )
                } else {
                    appDialog.iconLayout?.visibility = View.GONE
                }
            }

            val summaryView = appDialog.summaryView
            // A null message hides the summary view so it takes no space. The title below follows
            // the same rule.
            if (summaryView != null) {
                val messageText = settings.message
                if (messageText != null) {
                    summaryView.text = messageText
                } else {
                    summaryView.visibility = View.GONE
                }
            }

            val titleView = appDialog.titleView
            if (titleView != null) {
                val titleText = settings.title
                if (titleText != null) {
                    titleView.text = titleText
                } else {
                    titleView.visibility = View.GONE
                }
            }

            // This builder always hides the input field and the single-space row. It hides the
            // image area only when both the image layout and its image view were found.
            appDialog.inputView?.visibility = View.GONE

            if (appDialog.imageLayout != null && appDialog.customImageView != null) {
                appDialog.imageLayout?.visibility = View.GONE
            }

            appDialog.singleSpaceLayout?.visibility = View.GONE

            // A button whose text is null, or any button when actionLayout is missing, is hidden.
            // If either button has text, the action row is made visible.
            appDialog.bindButton(appDialog.cancelButton, settings.negativeText, settings.negativeClickListener)
            appDialog.bindButton(appDialog.okButton, settings.positiveText, settings.positiveClickListener)

            val context = settings.context
            // The 4 is converted from dp to pixels only for an Activity context. Any other
            // context passes 4 unchanged.
            val margin = if (context is Activity) DensityUtils.dpToPx(4) else 4

            val action = appDialog.actionLayout
            val cancelBtn = appDialog.cancelButton
            val okBtn = appDialog.okButton
            // Runs only when the row and both buttons exist. Cancel is attached to the parent's
            // left edge and Ok to the parent's right edge. Each button is attached to the other on
            // their facing sides with the margin, and both tops are attached to the parent. The
            // result is a horizontal pair, even if one button is hidden.
            if (action != null && cancelBtn != null && okBtn != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(action)
                constraintSet.connect(R.id.btn_custom_cancel, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constraintSet.connect(R.id.btn_custom_cancel, ConstraintSet.RIGHT, R.id.btn_custom_ok, ConstraintSet.LEFT, margin)
                constraintSet.connect(R.id.btn_custom_cancel, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(R.id.btn_custom_ok, ConstraintSet.LEFT, R.id.btn_custom_cancel, ConstraintSet.RIGHT, margin)
                constraintSet.connect(R.id.btn_custom_ok, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                constraintSet.connect(R.id.btn_custom_ok, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.applyTo(action)
            }

            // The checkbox is always hidden and unchecked, and its listener is removed, so it can
            // never report a change.
            appDialog.neverShowCheckbox?.let {
                it.visibility = View.GONE
                it.isChecked = false
                it.setOnCheckedChangeListener(null)
            }

            return dialog
        }

        fun setNegativeButton(text: String?, clickListener: (View) -> Unit) {
            negativeText = text
            // Adapts the Kotlin lambda to a click listener. A null view is dropped, so
            // clickListener is only called with a non-null View.
            negativeClickListener = FunctionClickListener { v -> v?.let(clickListener) }
        }

        fun setPositiveButton(text: String?, clickListener: (View) -> Unit) {
            positiveText = text
            positiveClickListener = FunctionClickListener { v -> v?.let(clickListener) }
        }
    }

    /**
     * Decides visibility and sets the click handler for one button. It does not change the layout
     * constraints that build() sets afterwards.
     */
    fun bindButton(buttonView: Button?, text: CharSequence?, listener: View.OnClickListener?) {
        if (actionLayout == null || buttonView == null || text == null) {
            if (buttonView != null) {
                buttonView.visibility = View.GONE
            }
        } else {
            actionLayout?.visibility = View.VISIBLE
            buttonView.text = text
            buttonView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val ctx = context
                    // The dialog is dismissed whenever a context is still set
                    val isContextValid = (ctx is Activity && !ctx.isDestroyed && !ctx.isFinishing) || ctx != null
                    if (isContextValid) {
                        // config is null-safe here, so if no MaterialDialog was attached, the
                        // click only runs the listener.
                        config?.dismiss()
                    }
                    // The caller's listener runs after the dismissal and receives the AppDialog's
                    // inflated root view, not the button that was clicked.
                    listener?.onClick(view)
                }
            })
        }
    }
}
