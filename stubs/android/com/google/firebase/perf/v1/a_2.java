/* Stand-in for Firebase Performance Monitoring's perf.v1 Android application info message (firebase-perf is not served, compiled name a_2): only the members this app calls, written from its callers. */
package com.google.firebase.perf.v1;

import com.google.protobuf.GeneratedMessageLite;

/** The app's package name and version name, and whether the monitoring SDK version was set. */
public final class a_2 extends GeneratedMessageLite {
    private String packageName = "";
    private String versionName = "";
    /** The monitoring SDK's version; this stand-in has no version of its own, so v() sets it empty. */
    private String sdkVersion;

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /** A builder of a new, empty message. */
    public static GeneratedMessageLite.Builder A() {
        return new GeneratedMessageLite.Builder(new a_2());
    }

    public static void u(a_2 message, String packageName) {
        if (packageName == null) {
            throw new NullPointerException("packageName");
        }
        message.packageName = packageName;
    }

    /** Marks the SDK version as set. */
    public static void v(a_2 message) {
        message.sdkVersion = "";
    }

    public static void w(a_2 message, String versionName) {
        if (versionName == null) {
            throw new NullPointerException("versionName");
        }
        message.versionName = versionName;
    }

    @Override
    protected GeneratedMessageLite copyMessage() {
        a_2 copy = new a_2();
        copy.packageName = packageName;
        copy.versionName = versionName;
        copy.sdkVersion = sdkVersion;
        return copy;
    }
}
