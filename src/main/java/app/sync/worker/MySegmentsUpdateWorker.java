package app.sync.worker;

import app.logging.Logger;
import app.synchronizer.Synchronizer;

import io.split.android.client.service.sseclient.notifications.MySegmentChangeNotification;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Background worker that processes MySegment update notifications.
 *
 * This worker waits for notifications from the [BlockingQueue] when MySegments need
 * to be synchronized. Upon receiving a notification, it triggers the synchronizer.
 */
public final class MySegmentsUpdateWorker extends UpdateWorker {
	public final Synchronizer synchronizer;
	public final BlockingQueue<MySegmentChangeNotification> notificationQueue;

	public MySegmentsUpdateWorker(Synchronizer synchronizer,
								  LinkedBlockingDeque<MySegmentChangeNotification> notificationQueue) {
		this.synchronizer = synchronizer;
		this.notificationQueue = notificationQueue;
	}

	/**
	 * Blocks until a MySegments change notification is available.
	 *
	 * <p>When a notification is received from the queue, this immediately triggers a
	 * MySegments synchronization.
	 *
	 * @throws InterruptedException if the thread is interrupted while waiting on the queue
	 */
	@Override
	public final void waitForUpdate() throws InterruptedException {
		try {
			// The value taken from the queue is thrown away. Each notification, whatever it
			// contains, starts one full MySegments synchronization.
			notificationQueue.take();
			synchronizer.synchronizeMySegments();
			// The message is logged only after synchronizeMySegments returns, so an exception from
			// the synchronizer skips it.
			Logger.debug("A new notification to update segments has been received. "
					+ "Enqueing polling task.");
		} catch (InterruptedException e) {
			Logger.debug("My segments update worker has been interrupted");
			// Rethrowing the interruption is what lets UpdateWorkerRunnable leave its loop.
			// Swallowing it would keep the worker running.
			throw e;
		}
	}
}
