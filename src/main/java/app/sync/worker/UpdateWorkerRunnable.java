package app.sync.worker;

/**
 * Runs the worker's wait step repeatedly until the thread is interrupted.
 */
public final class UpdateWorkerRunnable implements Runnable {
    public final UpdateWorker worker;

    public UpdateWorkerRunnable(UpdateWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // The loop ends only on InterruptedException. Any other exception from waitForUpdate
        // escapes run and ends the thread.
        while (true) {
            try {
                worker.waitForUpdate();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
