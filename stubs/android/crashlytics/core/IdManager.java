/* Stand-in for Firebase Crashlytics (not served): the identities of this install: the installer package, and the install id from Firebase Installations. */
package crashlytics.core;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;
import crashlytics.core.DataCollectionArbiter;
import installations.InstallationsApi;

public class IdManager {
    /** Characters stripped from device strings; the slash separates their parts in the settings request. */
    public static final String INVALID_CHARS_REGEX = "/";

    private final Context context;
    private final String packageName;
    private final InstallationsApi installations;
    public final DataCollectionArbiter dataCollectionArbiter;
    private String installerPackageName;

    public IdManager(Context context, String packageName, InstallationsApi installations, DataCollectionArbiter arbiter) {
        this.context = context;
        this.packageName = packageName;
        this.installations = installations;
        this.dataCollectionArbiter = arbiter;
    }

    /** The package that installed the app (a store), or null for a side-loaded or developer install; read once. */
    public synchronized String getInstallerPackageName() {
        if (installerPackageName == null) {
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            installerPackageName = installer == null ? "" : installer;
        }
        return installerPackageName.isEmpty() ? null : installerPackageName;
    }

    /** The Firebase install id, waited for up to ten seconds; null when it cannot be had. */
    public String getInstallId() {
        try {
            return Tasks.await(installations.getId(), 10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }
}
