/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client.events;

public enum SplitEvent { SDK_READY, SDK_READY_FROM_CACHE, SDK_READY_TIMED_OUT, SDK_UPDATE }
