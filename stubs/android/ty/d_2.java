/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served), compiled name of its SplitTaskExecutionListener): told the outcome when a task run ends. */
package ty;

public interface d_2 {
    void f(c_2 taskResult);
}
