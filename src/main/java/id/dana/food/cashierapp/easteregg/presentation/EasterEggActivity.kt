/*
 * Shows a diagnostic screen of device identifiers and configuration status, with buttons that copy
 * two of the identifiers to the clipboard. init must assign deviceInformationProvider before
 * anything reads localUtdid, because that lazy value calls the provider. The text block depends on
 * whether the configuration object reports itself initialized; otherwise an error string is shown.
 * Views come from a per-activity cache.
 */
package id.dana.food.cashierapp.easteregg.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.alipay.plus.android.config.sdk.ConfigMerger
import com.ta.utdid2.device.UTDevice
import app.di.CoreComponentLocator
import device2.DeviceInformationProvider
import hashing.HashUtils.md5
import id.dana.component.buttoncomponent.DanaButtonGhostView
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import timeformat.TimestampFormatter
import java.text.SimpleDateFormat
import java.util.Date

class EasterEggActivity : BaseActivity() {
    /**
     * Assigned at the start of init from the core component's storage.
     */
    lateinit var deviceInformationProvider: DeviceInformationProvider
    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * Lazy values are computed on first read and then reused by the copy buttons.
     */
    val localUtdid by lazy { deviceInformationProvider.fetchUtdid() }

    val amcsUtdid by lazy { UTDevice.getUtdid(applicationContext) }

    /**
     * First 16 characters of the MD5 string of the identifier, uppercased. A digest string shorter
     * than 16 characters gives an empty string.
     */
    private val referenceUtdid by lazy {
        md5(UTDevice.getUtdid(applicationContext)).let { md5 ->
            if (md5.length >= 16) md5.substring(0, 16).uppercase() else ""
        }
    }

    override fun setupToolbar() { }

    override fun init() {
        // This must come first; the next line reads localUtdid, which calls this provider.
        deviceInformationProvider = CoreComponentLocator.getCoreComponent(this).getStorage()
        (getCachedView(R.id.tvUtdid) as TextView).text = getString(R.string.easter_egg_local_utdid).format(localUtdid)

        val configMerger: ConfigMerger = com.alipay.plus.android.config.sdk.a_2.n
        if (configMerger.a.isInitialized()) {
            (getCachedView(R.id.tvAmcsDescription) as TextView?)?.let {
                TimestampFormatter.format(configMerger.b)
                val amcsDate = configMerger.b
                // The same value is printed raw after "version", and as a date after
                // "versionDate". The date is a millisecond timestamp formatted with the device's
                // default locale and time zone.
                it.text = "amcs utdid: $amcsUtdid\nreference-utdid: $referenceUtdid\nversion: $amcsDate\nversionDate: " +
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(amcsDate)) + "\n\n" +
                    getString(R.string.easter_egg_clipboard_hint_msg)
            }
        } else {
            (getCachedView(R.id.tvAmcsDescription) as TextView?)?.text = getString(
                R.string.amcs_error_not_initialized
            )
        }

        (getCachedView(R.id.btnEggDismiss) as DanaButtonGhostView).setOnClickListener {
            finish()
        }

        (getCachedView(R.id.btnCopyAmcsUtdid) as DanaButtonGhostView?)?.setOnClickListener {
            copyToClipboard(amcsUtdid)
        }

        (getCachedView(R.id.btnCopyUtdid) as DanaButtonGhostView?)?.setOnClickListener {
            copyToClipboard(localUtdid)
        }
    }


    /**
     * Replaces the primary clip with a plain-text clip labelled "CLIPBOARD", then shows a
     * confirmation toast.
     */
    fun copyToClipboard(data: String?) {
        // Set the text in the ClipData
        val clipData = ClipData.newPlainText("CLIPBOARD", data)
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(clipData)
        showToast(
            getString(
                R.string.easter_egg_copied_toast_msg
            )
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_easter_egg
    }

    /**
     * Memoizes found views by id; ids that resolve to null are looked up again on each call.
     */
    override fun getCachedView(resId: Int): View? {
        var view = cachedViews[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                cachedViews[resId] = view
            }
        }
        return view
    }
}
