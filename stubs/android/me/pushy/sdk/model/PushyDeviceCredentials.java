/*
 * Stand-in for the Pushy SDK's device credentials (me.pushy:sdk is not on Maven Central).
 */
package me.pushy.sdk.model;

public final class PushyDeviceCredentials {
    public String token;
    public String authKey;

    public PushyDeviceCredentials(String token, String authKey) {
        this.token = token;
        this.authKey = authKey;
    }
}
