/*
 * Builds a device-report request from a token, an ipId and role ids, filling in device details by
 * default.
 */
package id.dana.food.cashier.notification.datasource.network.model.request

import android.os.Build

data class PushyReportRequest(
    val deviceToken : String,
    val ipId : String,
    val ipRoleIds : List<String>,
    val appVersion : String? = null,
    val deviceModel : String? = Build.MODEL,
    val osVersion : String? = Build.VERSION.RELEASE,
    val environment : String? = "prod".uppercase(),
    val imsi : String? = null,
    val imei : String? = null,
    val connectionType : String? = null)
