package notificationrepo

import app.devicereport2.DeviceReportDataModel
import xx.v
import yx.g_2

/**
 * Payment-facing source: one call reads payment config, the other builds a request from a device
 * report.
 */
interface PaymentSource {
    fun getPaymentConfig(): v

    fun createPaymentRequest(deviceReport: DeviceReportDataModel): g_2
}
