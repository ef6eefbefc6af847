/* Stand-in for Firebase Crashlytics NDK (not served): the native crash component, asked whether a session has native crash data. */
package crashlytics.ndk;

public interface NativeComponent {
    boolean hasCrashDataForSession(String sessionId);
}
