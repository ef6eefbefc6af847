/*
 * Horizontal stepper of three text views whose two button listeners are given the stepper itself
 * with kind 0 and share value and valueView as its state.
 */
package id.dana.component.cellcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.clicklistener.ClickHandler
import app.clicklistener.ClickListenerAdapter

/**
 * A number stepper: a minus button, the current value and a plus button. Minus lowers and plus
 * raises the value by one and shows it (no bounds are applied).
 */
class DanaStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * A plain field: setting it leaves valueView's text unchanged, so the two must be updated
     * together.
     */
    var value: Int = 0

    val valueView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        text = "0"
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // this@DanaStepperView is needed because, inside apply, this is the button.
        addView(stepButton("-").apply { setOnClickListener(ClickHandler(this@DanaStepperView, 0)) })
        // Zero width with weight 1 gives the value all the width the two buttons leave.
        addView(valueView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(stepButton("+").apply { setOnClickListener(ClickListenerAdapter(this@DanaStepperView, 0)) })
    }

    private fun stepButton(label: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        textSize = 20f
    }
}
