package app.home.presenter

import android.content.Context
import app.config3.DeviceIdHelper
import com.ta.utdid2.device.UTDevice

/** The device's id (its UTDID, the id the config SDK also uses), as reported with the home page. */
fun DeviceIdHelper.generate(context: Context): String = UTDevice.getUtdid(context).orEmpty()
