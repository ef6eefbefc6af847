package app.sse;

import io.split.android.client.service.sseclient.notifications.NotificationParser;
import io.split.android.client.service.sseclient.notifications.NotificationProcessor;

/**
 * Notification handler passed to SseConnectionImpl's constructor, built from a notification parser
 * and processor, a client registry and the event bus.
 */
public final class SseNotificationHandler {
    public SseNotificationHandler(NotificationParser notificationParser, NotificationProcessor notificationProcessor, ClientRegistry clientRegistry, az.b_2 sseEventBus) {
    }
}
