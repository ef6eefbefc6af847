/*
 * Describes the client environment for order network models. Only terminalType, sourcePlatform and
 * orderTerminalType are non-null, defaulting to APP, IPG and APP. Every other field defaults to
 * null, so callers set only the values they have.
 */
package id.dana.food.danafooddata.datasource.network.order.model

data class EnvInfoEntity(
    val sessionId: String? = null,
    val tokenId: String? = null,
    val webSiteLanguage: String? = null,
    val clientIp: String? = null,
    val terminalType: String = "APP",
    val sourcePlatform: String = "IPG",
    val osType: String? = null,
    val orderTerminalType: String = "APP",
    val orderOSType: String? = null,
    val merchantAppVersion: String? = null,
    val osVersion: String? = null,
    val browserVersion: String? = null,
    val sdkVersion: String? = null,
    val appVersion: String? = null,
    val clientKey: String? = null,
    val terminalId: String? = null
)
