/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

/** A flag's treatment and the configuration (JSON text, may be null) attached to it. */
public class SplitResult {
    private final String treatment;
    private final String config;

    public SplitResult(String treatment, String config) {
        this.treatment = treatment;
        this.config = config;
    }

    public String treatment() { return treatment; }
    public String config() { return config; }
}
