/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): the kinds of task its executor runs; only the kinds this app names. */
package io.split.android.client.service.executor;

public enum SplitTaskType { GENERIC_TASK }
