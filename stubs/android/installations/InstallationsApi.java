/* Stand-in for Firebase Installations (not served): the installations API the crash reporter reads the install id from. */
package installations;

import com.google.android.gms.tasks.Task;

public interface InstallationsApi {
    /** The id of this app installation, once known. */
    Task<String> getId();
}
