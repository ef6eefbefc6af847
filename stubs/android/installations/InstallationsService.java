/* Stand-in for Firebase Installations (not served): the installations API as the performance monitor takes it. */
package installations;

/** The installations API the performance monitor is built with. */
public interface InstallationsService extends InstallationsApi {
}
