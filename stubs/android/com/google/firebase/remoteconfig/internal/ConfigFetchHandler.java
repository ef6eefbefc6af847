/*
 * Stand-in for Firebase Remote Config's fetch handler (firebase-config is not on the registry):
 * only what the app's fetch callbacks read, the metadata store, the back-off steps and the fetch
 * response type.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

public class ConfigFetchHandler {
    /** Minutes to wait after successive throttled fetches. */
    public static final int[] BACKOFF_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    /** The outcome of one fetch: when it ran and whether the server sent new values. */
    public static class FetchResponse {
        private final Date fetchTime;
        private final int status;

        public FetchResponse(Date fetchTime, int status) {
            this.fetchTime = fetchTime;
            this.status = status;
        }

        public Date getFetchTime() {
            return fetchTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
