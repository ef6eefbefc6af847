/* Stand-in for Firebase Crashlytics (not served): how the app reached the device; an app with an installer package came from a store. */
package com.google.firebase.crashlytics.internal.common;

public enum DeliveryMechanism {
    /**
     * The real enum also has USER_SIDELOAD and TEST_DISTRIBUTION.
     */
    DEVELOPER(1),
    APP_STORE(4);

    public final int id;

    DeliveryMechanism(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static DeliveryMechanism determineFrom(String installerPackageName) {
        return installerPackageName != null ? APP_STORE : DEVELOPER;
    }
}
