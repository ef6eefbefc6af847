/*
 * Builds the error screen with the four extras the cash-in scanner passes. It checks that the
 * toolbar title, heading and description are taken from those extras, and that the primary button
 * closes the screen with RESULT_OK. The extras' keys are plain strings, so these keys must match
 * the ones the screen reads.
 */
package id.dana.food.cashierapp.error

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The error screen as the cash-in scanner opens it when a code can't be read, in the started app. */
@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {

    @Test
    fun showsTheErrorItIsGivenAndTryAgainReturnsOk() {
        val app = AppServer.app()
        val intent = Intent(app, ErrorActivity::class.java)
            .putExtra("toolbar-title-message", app.getString(R.string.cash_in_toolbar))
            .putExtra("error-title", app.getString(R.string.cash_in_error_screen_title))
            .putExtra("error-description", app.getString(R.string.cash_in_error_screen_description))
            .putExtra("error-image", R.drawable.ic_cash_in_scan_error)
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()

        assertEquals(app.getString(R.string.cash_in_toolbar), activity.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals(app.getString(R.string.cash_in_error_screen_title), activity.findViewById<TextView>(R.id.tvResponseTitle).text.toString())
        assertEquals(app.getString(R.string.cash_in_error_screen_description), activity.findViewById<TextView>(R.id.tvResponseDescription).text.toString())

        activity.findViewById<android.view.View>(R.id.btnResponsePrimary).performClick()
        // The primary button finishes the screen rather than opening another one.
        assertTrue(activity.isFinishing)
        // The caller receives RESULT_OK, so trying again reads as success rather than as a cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
