/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served), compiled name of its SplitTaskExecutor): schedules tasks and stops scheduled ones by id. */
package ty;

public interface e_2 {
    /**
     * Runs task once after delaySeconds and tells listener (may be null) the outcome; returns the id
     * that g takes to stop it.
     */
    String e(a_2 task, long delaySeconds, d_2 listener);

    /** Stops the scheduled task with this id (a running one is interrupted); a null or unknown id does nothing. */
    void g(String taskId);
}
