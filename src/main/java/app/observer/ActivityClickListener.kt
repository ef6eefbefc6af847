/*
 * One click listener class serving two screens; the kind given at construction fixes what every
 * click does.
 */
package app.observer

import android.app.Activity
import android.content.Intent
import android.view.View
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

/**
 * Click listener of two screens, picked by kind: 0 is the cash-in screen's pencil on the
 * recommended amounts (opens the default amount setting), 1 the keyboard activation screen's back
 * button (closes it).
 */
class ActivityClickListener(private val target: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Any kind other than 0 finishes the target activity, so an unknown kind closes the
            // screen.
            0 -> target.startActivity(Intent(target, DefaultAmountActivity::class.java))
            else -> target.finish()
        }
    }
}
