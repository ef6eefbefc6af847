package app.notification.factory

/** The notification service in use (Pushy or Firebase), as the registrar set it up at start. */
typealias NotificationServiceFactory = app.notification.NotificationRegistrar
