/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client.events;

import io.split.android.client.SplitClient;

/** Run when an event fires: onPostExecution first, then onPostExecutionView on the main thread. */
public abstract class SplitEventTask {
    public void onPostExecution(SplitClient client) { }
    public void onPostExecutionView(SplitClient client) { }
}
