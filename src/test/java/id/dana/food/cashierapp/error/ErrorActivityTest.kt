package id.dana.food.cashierapp.error

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {

    @Test
    fun showsTheErrorItIsGivenAndTryAgainReturnsOk() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ErrorActivity::class.java)
            .putExtra(ErrorActivity.TOOLBAR_TITLE_MESSAGE, "Riwayat")
            .putExtra(ErrorActivity.ERROR_TITLE, "Gagal memuat")
            .putExtra(ErrorActivity.ERROR_DESCRIPTION, "Periksa koneksi internet")
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()

        assertEquals("Riwayat", activity.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals("Gagal memuat", activity.findViewById<TextView>(R.id.tvResponseTitle).text.toString())
        assertEquals("Periksa koneksi internet", activity.findViewById<TextView>(R.id.tvResponseDescription).text.toString())

        activity.findViewById<android.view.View>(R.id.btnResponsePrimary).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
