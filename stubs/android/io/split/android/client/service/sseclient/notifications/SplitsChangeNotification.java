/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): a streaming notice that the flag definitions changed, up to a change number. */
package io.split.android.client.service.sseclient.notifications;

public class SplitsChangeNotification {
    private final long changeNumber;

    public SplitsChangeNotification(long changeNumber) {
        this.changeNumber = changeNumber;
    }

    public long getChangeNumber() {
        return changeNumber;
    }
}
