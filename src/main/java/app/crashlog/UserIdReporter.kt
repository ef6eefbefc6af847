/*
 * Registers a UserLoginListener for this reporter on construction, and that listener calls
 * setUserId whenever login changes. setUserId takes the Crashlytics component from the default
 * Firebase app and throws NullPointerException when it is absent. It compares the value derived by
 * wc.b_2.a with the reference held in userMetadata.f. Only a changed value is written and followed
 * by a BackgroundTask handed to userMetadata.b.
 */
package app.crashlog

import id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.task.BackgroundTask

class UserIdReporter(
    loginLogoutObserver: LoginLogoutObserver
) {
    init {
        loginLogoutObserver.addObserver(UserLoginListener(this))
    }

    companion object {

        @JvmStatic
        fun setUserId(reporter: UserIdReporter, userId: String) {
            val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val userMetadata = crashlytics.a.f.d
            val sanitizedUserId = wc.b_2.a(1024, userId)
            // Nothing is stored or scheduled when the id did not change
            synchronized(userMetadata.f) {
                if (sanitizedUserId == userMetadata.f.reference) {
                    return
                }
                // The write happens inside the same lock as the comparison, so two callers cannot
                // both see a stale value and both store it.
                userMetadata.f.set(sanitizedUserId, true)
            }
            userMetadata.b.a(BackgroundTask(userMetadata, 0))
        }
    }

}
