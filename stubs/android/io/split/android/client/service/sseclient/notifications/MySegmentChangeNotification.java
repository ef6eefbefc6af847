/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): a streaming notice that the user's segments changed. */
package io.split.android.client.service.sseclient.notifications;

public class MySegmentChangeNotification {
}
