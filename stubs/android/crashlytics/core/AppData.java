/* Stand-in for Firebase Crashlytics (not served): what the crash reports say about the app build. */
package crashlytics.core;

import crashlytics.ndk.DevelopmentPlatformProvider;

public class AppData {
    public final String googleAppId;
    public final String buildId;
    public final String installerPackageName;
    public final String packageName;
    public final String versionCode;
    public final String versionName;
    public final DevelopmentPlatformProvider developmentPlatformProvider;

    public AppData(String googleAppId, String buildId, String installerPackageName, String packageName,
                   String versionCode, String versionName, DevelopmentPlatformProvider developmentPlatformProvider) {
        this.googleAppId = googleAppId;
        this.buildId = buildId;
        this.installerPackageName = installerPackageName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.developmentPlatformProvider = developmentPlatformProvider;
    }
}
