/* Stand-in for Firebase Crashlytics (not served; renamed a_2 in the app): the crash listener that hands an uncaught exception to the controller. */
package com.google.firebase.crashlytics.internal.common;

public class a_2 {
    private final b_2 controller;

    public a_2(b_2 controller) {
        this.controller = controller;
    }

    public void onUncaughtException(Thread thread, Throwable throwable) {
        controller.handleUncaughtException(thread, throwable);
    }
}
