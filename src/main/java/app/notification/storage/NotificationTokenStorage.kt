package app.notification.storage

/** The stored notification flag (the app graph hands the default-amount store here). */
typealias NotificationTokenStorage = cashier.amountstorage.DefaultAmountStorage
