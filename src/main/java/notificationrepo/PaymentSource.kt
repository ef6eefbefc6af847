/*
 * Declares a payment config stream of unspecified item type, plus request creation from a device
 * report that only completes or fails.
 */
package notificationrepo

import app.devicereport2.DeviceReportDataModel
import io.reactivex.Observable
import io.reactivex.Completable

interface PaymentSource {
    fun getPaymentConfig(): Observable<*>

    fun createPaymentRequest(deviceReport: DeviceReportDataModel): Completable
}
