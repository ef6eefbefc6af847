/*
 * Stand-in for the Pushy push SDK (me.pushy:sdk is not on Maven Central): there is no push
 * service here. register() makes device credentials once and keeps them in the app's private
 * preferences; listen() and toggleNotifications() only record their state.
 */
package me.pushy.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import me.pushy.sdk.model.PushyDeviceCredentials;

public final class Pushy {
    private static boolean listening;

    private Pushy() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pushy", Context.MODE_PRIVATE);
    }

    public static boolean isRegistered(Context context) {
        return prefs(context).getString("token", null) != null;
    }

    /**
     * Never touches the network or throws, unlike Pushy's register(), which asks Pushy's servers
     * for the token and throws PushyException when that fails.
     */
    public static String register(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token)
                    .putString("authKey", UUID.randomUUID().toString()).apply();
        }
        return token;
    }

    public static PushyDeviceCredentials getDeviceCredentials(Context context) {
        SharedPreferences prefs = prefs(context);
        return new PushyDeviceCredentials(prefs.getString("token", null), prefs.getString("authKey", null));
    }

    public static void listen(Context context) {
        listening = true;
    }

    public static boolean isListening() {
        return listening;
    }

    public static void toggleNotifications(boolean enabled, Context context) {
        prefs(context).edit().putBoolean("notifications", enabled).apply();
    }
}
