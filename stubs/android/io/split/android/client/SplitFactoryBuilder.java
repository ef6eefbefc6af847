/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

import android.content.Context;

public final class SplitFactoryBuilder {
    private SplitFactoryBuilder() {}

    /** The api key is checked for presence only (nothing is fetched). */
    public static SplitFactory build(String apiKey, String key, SplitClientConfig config, Context context) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API key can't be empty");
        return new SplitFactory(key, config == null ? SplitClientConfig.builder().build() : config, context);
    }
}
