/* Stand-in for Firebase Performance Monitoring's perf.v1 ApplicationProcessState (firebase-perf is not served): written from this app's callers. */
package com.google.firebase.perf.v1;

/** Whether the app was in the foreground, the background or both while a metric was taken. */
public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
