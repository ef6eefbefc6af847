/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its PushManagerEventBroadcaster): hands each streaming status event to every
   queue registered with it. */
package az;

import io.split.android.client.service.sseclient.feedbackchannel.PushStatusEvent;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 {
    private final List<BlockingQueue<PushStatusEvent>> queues = new CopyOnWriteArrayList<>();

    public void register(BlockingQueue<PushStatusEvent> queue) {
        queues.add(queue);
    }

    /** Broadcasts the event; a full queue drops it. */
    public void a(PushStatusEvent event) {
        for (BlockingQueue<PushStatusEvent> queue : queues) {
            if (!queue.offer(event)) {
                kz.g_2.c("Push status queue is full, event dropped: " + event.type);
            }
        }
    }
}
