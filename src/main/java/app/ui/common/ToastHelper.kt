/*
 * Shows long toasts with a custom view: an optional icon, a message on a chosen background and an
 * optional action label. The general show fills the view and places the toast. showSuccess fixes
 * the success icon, background and top position, and showToast and the two-argument show both lead
 * to it.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import id.dana.kasir.R
import util.DensityUtils

object ToastHelper {

    fun show(
        me: Context, iconRes: Int, bgRes: Int,
        message: String?, actionText: String?,
        gravity: Int, yOffset: Int
    ) {
        val layout = LayoutInflater.from(me).inflate(R.layout.view_custom_toast, null)

        // An iconRes of 0 means no icon, and the icon view keeps its layout visibility.
        if (iconRes != 0) {
            layout.findViewById<ImageView>(R.id.iv_custom_toast)?.visibility = View.VISIBLE
            layout.findViewById<ImageView>(R.id.iv_custom_toast)?.setImageResource(iconRes)
        }

        layout.findViewById<TextView>(R.id.tv_custom_toast)?.text = message
        layout.findViewById<LinearLayout>(R.id.ll_custom_toast)?.setBackgroundResource(bgRes)

        if (actionText != null) {
            layout.findViewById<TextView>(R.id.tv_action_toast)?.visibility = View.VISIBLE
            layout.findViewById<TextView>(R.id.tv_action_toast)?.text = actionText
            // With a null guard, a click goes straight to the empty onSingleClick, so the label
            // does nothing when tapped.
            layout.findViewById<TextView>(R.id.tv_action_toast)?.setOnClickListener(object : DebouncedClickListener(null) {
                override fun onSingleClick(v: View?) {}
            })
        }

        // The toast is built on the application context, while the layout is inflated from me.
        Toast(me.applicationContext).apply {
            view = layout
            duration = Toast.LENGTH_LONG
            // Gravity and offset apply only when me is an Activity; otherwise the toast uses the
            // system's default position.
            if (me is Activity) {
                setGravity(gravity, DensityUtils.dpToPx(0), DensityUtils.dpToPx(yOffset))
            }
        }.show()
    }

    fun showSuccess(
        me: Context,
        message: String?
    ) {
        // Pinned to the top at full width, 54 dp down, with no action label.
        show(
            me,
            R.drawable.ic_success,
            R.drawable.bg_rounded_toast_success,
            message,
            null,
            Gravity.TOP or Gravity.FILL_HORIZONTAL,
            54
        )
    }

    /** The success toast, under the names the screens call it by. */
    fun showToast(me: Context, message: String?) = showSuccess(me, message)

    /**
     * Resolved by its two arguments, separate from the seven-argument show.
     */
    fun show(me: Context, message: String?) = showSuccess(me, message)
}
