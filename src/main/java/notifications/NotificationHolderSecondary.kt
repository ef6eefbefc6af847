/*
 * Same shape as NotificationHolder: it only stores the given PaymentSource.
 */
package notifications

import notificationrepo.PaymentSource

class NotificationHolderSecondary(val notificationRepository: PaymentSource)
