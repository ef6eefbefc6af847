package payment.cpm

import id.dana.food.baseutil.tracker.TelveTroTypeProperties
import id.dana.food.baseutil.tracker.QrSourceProperties

/**
 * Fields are mutable so they can be filled in step by step; durations start at zero and the enum
 * properties start null.
 */
data class ZenbeVexMixpanelModel(
    var telveTroDuration: Long = 0L,
    var qrResultDuration: Long = 0L,
    var qrSource: QrSourceProperties? = null,
    var telveTroResultType: TelveTroTypeProperties? = null,
    var telveTroResult: String = "",
    var cameraLightSetting: Boolean = false
)
