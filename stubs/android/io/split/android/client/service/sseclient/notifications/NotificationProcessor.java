/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): routes streaming notifications to the update workers' queues; the app only passes it on. */
package io.split.android.client.service.sseclient.notifications;

public class NotificationProcessor {
}
