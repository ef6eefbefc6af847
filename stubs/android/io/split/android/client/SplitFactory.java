/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

/** Makes the client for the key it was built with. */
public class SplitFactory {
    private final SplitClient client;

    SplitFactory(String key, SplitClientConfig config, android.content.Context context) {
        this.client = new SplitClient(key, config, context);
    }

    public SplitClient client() { return client; }

    public void destroy() { client.destroy(); }
}
