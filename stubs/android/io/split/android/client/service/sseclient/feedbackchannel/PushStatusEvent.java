/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): a streaming status change told through the push event broadcaster. */
package io.split.android.client.service.sseclient.feedbackchannel;

public class PushStatusEvent {
    public enum EventType { PUSH_SUBSYSTEM_DOWN, PUSH_RETRYABLE_ERROR, PUSH_NON_RETRYABLE_ERROR }

    public final EventType type;

    public PushStatusEvent(EventType type) {
        this.type = type;
    }
}
