package id.dana.food.cashierapp.easteregg.presentation

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import app.di.CoreComponent
import app.di.CoreComponentProvider
import com.alipay.plus.android.config.sdk.a_2
import com.ta.utdid2.device.UTDevice
import device.DeviceStorage
import device2.DeviceInformationProvider
import device2.UtdidFacade
import id.dana.kasir.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Application's core component as EasterEggActivity reads it: the device information. */
class CoreApp : Application(), CoreComponentProvider {
    override fun getComponent(): CoreComponent =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CoreComponent::class.java)) { _, m, _ ->
            if (m.name == "getStorage") DeviceInformationProvider(this, UtdidFacade(this, DeviceStorage(this))) else null
        } as CoreComponent
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApp::class)
class EasterEggActivityTest {

    @Test
    fun showsTheDeviceIdsAndConfigAndCopiesThemToTheClipboard() {
        a_2.n.o(null)
        a_2.n.q()
        val activity = Robolectric.buildActivity(EasterEggActivity::class.java).setup().get()
        val utdid = UTDevice.getUtdid(activity)

        assertEquals("local utdid: $utdid", activity.findViewById<TextView>(R.id.tvUtdid).text.toString())
        val amcs = activity.findViewById<TextView>(R.id.tvAmcsDescription).text.toString()
        assertTrue(amcs, amcs.startsWith("amcs utdid: $utdid\nreference-utdid: ") && amcs.contains("version: ${a_2.n.b}"))

        activity.findViewById<android.view.View>(R.id.btnCopyAmcsUtdid).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(utdid, clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<android.view.View>(R.id.btnEggDismiss).performClick()
        assertTrue(activity.isFinishing)
    }
}
