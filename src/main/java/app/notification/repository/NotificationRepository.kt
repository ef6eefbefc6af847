package app.notification.repository

import app.devicereport2.DeviceReportDataModel
import io.reactivex.Completable
import io.reactivex.Single

/** Device registration for push notifications. */
interface NotificationRepository {
    /** Whether this device's notification registration is on record. */
    fun isHybridNotificationEnable(): Single<Boolean>

    /** Reports the device with the current notification token; completes once the report went through. */
    fun registerDevice(deviceReportDataModel: DeviceReportDataModel): Completable
}
