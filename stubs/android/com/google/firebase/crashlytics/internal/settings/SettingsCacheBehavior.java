/* Stand-in for Firebase Crashlytics (not served): how cached settings are read: only while fresh, or also when expired. */
package com.google.firebase.crashlytics.internal.settings;

public enum SettingsCacheBehavior {
    USE_CACHE,
    IGNORE_CACHE_EXPIRATION
}
