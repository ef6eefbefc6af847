/*
 * Only keeps the given PaymentSource as notificationRepository and adds no behaviour.
 */
package notifications

import notificationrepo.PaymentSource

class NotificationHolder(val notificationRepository: PaymentSource)
