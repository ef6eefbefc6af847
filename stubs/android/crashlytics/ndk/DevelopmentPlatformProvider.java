/* Stand-in for Firebase Crashlytics (not served): names the development platform (Unity, Flutter) the app was built with, from the string resource the platform's build tooling adds. */
package crashlytics.ndk;

import android.content.Context;

public class DevelopmentPlatformProvider {
    public final Context context;

    public DevelopmentPlatformProvider(Context context) {
        this.context = context;
    }

    /** "Unity" when the Unity version resource is present, else null (a plain Android build). */
    public String getDevelopmentPlatform() {
        int id = context.getResources().getIdentifier(
                "com.google.firebase.crashlytics.unity_version", "string", context.getPackageName());
        // This stub never reports Flutter. Crashlytics also looks for Flutter's bundled assets.
        return id != 0 ? "Unity" : null;
    }
}
