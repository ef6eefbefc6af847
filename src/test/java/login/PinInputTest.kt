package login

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The PIN input view checks the typed PIN against the app's rules as it is typed. */
@RunWith(RobolectricTestRunner::class)
class PinInputTest {

    @Test
    fun weakPinShowsTheAppsMessageAndAGoodOneReachesTheCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = InputPinView(activity, null)
        activity.setContentView(view)
        val entered = mutableListOf<String>()
        view.setCallBack { entered += it }
        val warning = view.findViewById<TextView>(R.id.tvWarning)

        "12121".forEach { view.editText!!.append(it.toString()) }
        assertEquals(View.GONE, warning.visibility) // a short PIN waits for its sixth digit
        view.editText!!.append("2")
        assertEquals(View.VISIBLE, warning.visibility)
        assertEquals(activity.getString(R.string.pin_error_repeat), warning.text.toString())
        assertEquals("", view.editText!!.text.toString())

        view.editText!!.setText("123456")
        assertEquals(activity.getString(R.string.pin_error_consecutive), warning.text.toString())

        view.editText!!.setText("130597")
        assertEquals(listOf("130597"), entered)
        assertEquals(View.GONE, warning.visibility)
    }
}
