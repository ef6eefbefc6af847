package app.notification.service

/** Reports this device to the back end for Firebase push notifications. */
typealias FirebaseNotificationService = app.devicereport.DeviceReportApi

/** Registers this device's Pushy token with the back end. */
typealias PushyNotificationService = app.devicereport.DeviceRegisterApi
