/*
 * Shows help center settings with two contact buttons: call center and WhatsApp. The call button
 * asks for CALL_PHONE through a PermissionManager built in init, whose callback is
 * SettingPermissionListener. The system permission result is handed to that manager first and
 * reaches super only when the manager reports it unhandled. init must run before any permission
 * result arrives, because callPhonePermission is lateinit.
 */
package id.dana.food.cashierapp.helpcenter.presentation

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.net.Uri
import app.helpcenter2.SettingPermissionListener
import app.helpcenter2.SettingViewListener
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import permission.PermissionManager

class HelpCenterSettingActivity : BaseActivity() {

    lateinit var callPhonePermission: PermissionManager
    override fun getLayoutResId(): Int = R.layout.help_center_setting_activity

    override fun setupToolbar() {
        val title = getString(R.string.help_center_setting_title)
        setToolbarTitle(title)
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun init() {
// The source extra is optional; the event is logged on the help center view only when a caller
// supplies it.
val source=intent?.extras?.getString("HELP_CENTER_SOURCE")
        if(source!=null)
                findViewById<HelpCenterView>(R.id.hcvHelpCenter)?.logEvent(source)
        val builder = PermissionManager.PermissionManagerBuilder(
            activity = this
        )
        builder.addPermission(CALL_PHONE)
        builder.callback = SettingPermissionListener(this)
        // Assigned here, after the builder has its permission and callback; reading it earlier
        // throws UninitializedPropertyAccessException.
        callPhonePermission = PermissionManager(builder)
        findViewById<HelpCenterView>(R.id.hcvHelpCenter)
            .helpCenterCallback = SettingViewListener(this)
        findViewById<HelpCenterView>(R.id.hcvHelpCenter)
            .setImageMarginTop(77)
        findViewById<DanaButtonSecondaryView>(R.id.btnCallCenter).setOnClickListener {
            callPhonePermission.request()
        }
        findViewById<DanaButtonSecondaryView>(R.id.btnWhatsApp).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The WhatsApp target URI comes entirely from a string resource and is opened with
                // a generic view intent.
                data = Uri.parse(getString(R.string.setting_help_center_whatsapp_format))
            }
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val isHandledRequestPermission =
            callPhonePermission.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
        if (!isHandledRequestPermission) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
