/*
 * Writes a 300 by 200 PNG to the cache, opens the crop screen on its file URI and presses done
 * once the crop view has an image. The result must be RESULT_OK with a URI to a 200 by 200 bitmap,
 * the largest square that fits the photo. waitUntil pumps the main looper between checks, because
 * loading and saving complete only after posted work runs.
 */
package id.dana.food.danafoodapp.cropimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.widget.Button
import id.dana.kasir.R
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CropImageActivityTest {

    @Test
    fun doneReturnsTheCentredSquareOfThePhoto() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(CropImageActivity::class.java, Intent().setData(Uri.fromFile(photo))).setup().get()
        val cropView = activity.findViewById<com.theartofdev.edmodo.cropper.CropImageView>(R.id.cropImageView)

        // The test waits for the photo to load into the crop view, so done acts on the real image.
        waitUntil { cropView.croppedImage != null }
        activity.findViewById<Button>(R.id.btnCropSelesai).performClick()
        waitUntil { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val cropped = BitmapFactory.decodeFile(result.resultIntent.data!!.path)
        // The square's side is min(300, 200) = 200.
        assertEquals(listOf(200, 200), listOf(cropped.width, cropped.height))
    }

    private fun waitUntil(done: () -> Boolean) {
        // Up to 200 rounds of idling plus about 10 ms of sleep, roughly two seconds in all, before
        // failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
