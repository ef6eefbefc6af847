/* Stand-in for Firebase Performance Monitoring's perf.v1 application info message (firebase-perf is not served, compiled name c_2): only the members this app calls, written from its callers. */
package com.google.firebase.perf.v1;

import com.google.protobuf.GeneratedMessageLite;

/** Describes the app every sent event comes from: its Google app id and its Android details (a_2). */
public final class c_2 extends GeneratedMessageLite {
    private String googleAppId = "";
    private a_2 androidAppInfo;

    public String getGoogleAppId() {
        return googleAppId;
    }

    public a_2 getAndroidAppInfo() {
        return androidAppInfo;
    }

    /** A builder of a new, empty message. */
    public static GeneratedMessageLite.Builder F() {
        return new GeneratedMessageLite.Builder(new c_2());
    }

    /** Sets the Google app id of message (a c_2). */
    public static void u(GeneratedMessageLite message, String googleAppId) {
        if (googleAppId == null) {
            throw new NullPointerException("googleAppId");
        }
        ((c_2) message).googleAppId = googleAppId;
    }

    /** Sets the Android details of message (a c_2). */
    public static void y(GeneratedMessageLite message, a_2 androidAppInfo) {
        if (androidAppInfo == null) {
            throw new NullPointerException("androidAppInfo");
        }
        ((c_2) message).androidAppInfo = androidAppInfo;
    }

    @Override
    protected GeneratedMessageLite copyMessage() {
        c_2 copy = new c_2();
        copy.googleAppId = googleAppId;
        copy.androidAppInfo = androidAppInfo;
        return copy;
    }
}
