/*
 * Plain two-constant enum that tells notification service kinds apart.
 */
package id.dana.food.baseutil.notification.enum_

enum class NotificationServiceType {
    PUSHY,
    FIREBASE,
}
