package id.dana.food.cashierapp.helpcenter.presentation

import android.Manifest.permission.CALL_PHONE
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.TextView
import app.di.CoreComponent
import app.di.CoreComponentProvider
import app.di3.CashierDataComponent
import app.di3.CashierDataComponentProvider
import contract.ConfigProvider
import di.component.UtilComponent
import di.component.UtilComponentProvider
import help.HelpRepository
import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import id.dana.kasir.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionManager

/** The Application's components as the help centre reads them: its config and the schedulers. */
class HelpApp : Application(), CoreComponentProvider, CashierDataComponentProvider, UtilComponentProvider {
    private val config = HelpCenterConfigResponse("bantuan@kasir.example", "0812-3456-7890", "0813 1111 2222", "Senin-Jumat", "08.00", "17.00")
    private val help = object : HelpRepository {
        override fun getHelpCenterConfig() = Observable.just(config)
        override fun getSolveRa(): Observable<*> = Observable.empty<Any>()
        override fun syncUserEducation() = Completable.complete()
        override fun hasUserId() = Single.just(false)
    }
    private val schedulers = object : ConfigProvider {
        override fun getSessionStore() = Schedulers.trampoline()
        override fun getRemoteConfig() = Schedulers.trampoline()
    }

    override fun getComponent(): CoreComponent = proxy(CoreComponent::class.java) { name ->
        when (name) { "getContext" -> this; "getDeviceInfo" -> schedulers; else -> null }
    }
    override fun getDataComponent(): CashierDataComponent = proxy(CashierDataComponent::class.java) { name ->
        if (name == "getHelpRepository") help else null
    }
    override fun getUtilComponent(): UtilComponent = proxy(UtilComponent::class.java) { null }

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = HelpApp::class)
class HelpCenterSettingActivityTest {

    @Test
    fun contactsComeFromTheConfigAndTheCallCentreButtonDialsItsNumber() {
        val activity = Robolectric.buildActivity(HelpCenterSettingActivity::class.java).setup().get()
        val callCenter = activity.findViewById<TextView>(R.id.tvHelpCenterCallCenter)
        assertEquals(activity.getString(R.string.help_center_call_center) + "0812-3456-7890", callCenter.text.toString())
        assertEquals(activity.getString(R.string.help_center_footer, "Senin-Jumat", "08.00", "17.00"),
            activity.findViewById<TextView>(R.id.tvHelpCenterFooter).text.toString())

        activity.findViewById<android.view.View>(R.id.btnWhatsApp).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals(Uri.parse(activity.getString(R.string.setting_help_center_whatsapp_format)), chat.data)

        // the call-centre button asks for the phone permission; the dialler opens with the config's number
        activity.findViewById<android.view.View>(R.id.btnCallCenter).performClick()
        activity.onRequestPermissionsResult(PermissionManager.requestCode, arrayOf(CALL_PHONE), intArrayOf(PackageManager.PERMISSION_DENIED))
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(Uri.parse("tel:+6281234567890"), call.data)
    }
}
