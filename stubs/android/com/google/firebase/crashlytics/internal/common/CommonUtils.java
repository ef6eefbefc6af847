/* Stand-in for Firebase Crashlytics (not served): small shared helpers. */
package com.google.firebase.crashlytics.internal.common;

import java.io.Closeable;
import java.io.IOException;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Closes the stream when there is one; a failure to close is logged and not thrown. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                android.util.Log.e("FirebaseCrashlytics", "Failed to close resource", e);
            }
        }
    }

    /** Resource id of the named value in the app's package, or 0 when the app has none. */
    private static int resourceId(android.content.Context context, String name, String type) {
        android.content.res.Resources resources = context.getResources();
        int icon = context.getApplicationContext().getApplicationInfo().icon;
        String pkg = icon > 0 ? resources.getResourcePackageName(icon) : context.getPackageName();
        return resources.getIdentifier(name, type, pkg);
    }

    /**
     * Build id the Crashlytics build tooling writes into the app's string resources (current
     * name first, then the legacy one); null when neither is present.
     */
    public static String f(android.content.Context context) {
        int id = resourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
        if (id == 0) {
            id = resourceId(context, "com.crashlytics.android.build_id", "string");
        }
        return id != 0 ? context.getResources().getString(id) : null;
    }

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Lower-case hex form of the bytes, two digits each. */
    public static String i(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int k = 0; k < bytes.length; k++) {
            int v = bytes[k] & 0xFF;
            out[k * 2] = HEX[v >>> 4];
            out[k * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    /** Whether the app demands a build id: the "com.crashlytics.RequireBuildId" bool, true when absent. */
    public static boolean d(android.content.Context context) {
        if (context == null) {
            return true;
        }
        int id = resourceId(context, "com.crashlytics.RequireBuildId", "bool");
        return id == 0 || context.getResources().getBoolean(id);
    }
}
