/*
 * Mutable record of QR decode and result durations, source, decode type, result text and camera
 * light flag, with zero, null or empty defaults.
 */
package payment.cpm

import id.dana.food.baseutil.tracker.QrDecodeTypeProperties
import id.dana.food.baseutil.tracker.QrSourceProperties

data class ZenbeVexMixpanelModel(
    var qrDecodeDuration: Long = 0L,
    var qrResultDuration: Long = 0L,
    var qrSource: QrSourceProperties? = null,
    var qrDecodeResultType: QrDecodeTypeProperties? = null,
    var qrDecodeResult: String = "",
    var cameraLightSetting: Boolean = false
)
