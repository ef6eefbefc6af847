package app.sync.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.logging.Logger;

/**
 * Base abstract class for background workers that process synchronization update notifications.
 *
 * It holds a single-thread executor and provides shutdown of that executor.
 */
public abstract class UpdateWorker {
	/**
	 * Each worker owns one thread. Because waitForUpdate blocks, this thread sits mostly parked on
	 * the queue.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Blocks until a notification is available in the queue to process.
	 *
	 * @throws InterruptedException if the thread is interrupted while waiting for the notification
	 */
	public abstract void waitForUpdate() throws InterruptedException;

	/**
	 * Shuts down the worker's executor service.
	 *
	 * <p>Interrupts the worker thread and waits up to 30 seconds for it to finish.
	 * If it doesn't terminate within that time, a warning is logged.
	 */
	public final void shutdown() {
		if (!executor.isShutdown()) {
			try {
				// shutdownNow interrupts the blocking take(), which makes the runnable return.
				executor.shutdownNow();
				// If the task has not stopped after 30 seconds, only a warning is logged and the
				// method returns anyway.
				if (!executor.awaitTermination(30, TimeUnit.SECONDS)) {
					Logger.warn("Update worker did not terminate");
				}
			} catch (InterruptedException e) {
				executor.shutdownNow();
				// The caller's interrupt flag is set again, so its interruption is not lost.
				Thread.currentThread().interrupt();
			}
		}
	}
}
