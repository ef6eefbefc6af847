/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client.service.impressions;

public enum ImpressionsMode { OPTIMIZED, DEBUG }
