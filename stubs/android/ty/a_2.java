/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served), compiled name of its SplitTask): a unit of work the task executor runs. */
package ty;

public interface a_2 {
    /** Runs the task and tells how it ended. */
    c_2 execute();
}
