package app.sync.worker;

import app.logging.Logger;
import app.synchronizer.Synchronizer;

import io.split.android.client.service.sseclient.notifications.SplitsChangeNotification;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Background worker that processes Splits update notifications.
 *
 * This worker waits for notifications from the [BlockingQueue] when splits need
 * to be synchronized. Upon receiving a notification, it passes the notification's
 * change number to the synchronizer.
 */
public final class SplitsUpdateWorker extends UpdateWorker {
    public final Synchronizer synchronizer;
    public final BlockingQueue<SplitsChangeNotification> notificationQueue;

    public SplitsUpdateWorker(Synchronizer synchronizer, LinkedBlockingDeque<SplitsChangeNotification> notificationQueue) {
        this.synchronizer = synchronizer;
        this.notificationQueue = notificationQueue;
    }

    @Override
    public final void waitForUpdate() throws InterruptedException {
        try {
            SplitsChangeNotification notification = notificationQueue.take();
            // The change number from the notification is passed through, so the synchronizer can
            // target that specific split version.
            synchronizer.synchronizeSplits(notification.getChangeNumber());
            Logger.debug("A new notification to update splits has been received. "
                    + "Enqueing polling task."); 
        } catch (InterruptedException e) {
            Logger.debug("Splits update worker has been interrupted");
            // The interrupt is logged and rethrown, not swallowed, so the run loop stops.
            throw e;
        }
    }
}
