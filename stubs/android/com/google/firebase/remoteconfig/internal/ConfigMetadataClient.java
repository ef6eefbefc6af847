/*
 * Stand-in for Firebase Remote Config's fetch metadata store (firebase-config is not on the
 * registry): the preferences holding the last fetch status and time, and the lock writes take.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}
