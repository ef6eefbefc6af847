/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): how a task ended. */
package io.split.android.client.service.executor;

public enum SplitTaskExecutionStatus { SUCCESS, ERROR }
