/*
 * Puts a user id into the shared SessionRegistry and decides whether the change counts as a user
 * switch. setUserId builds a SessionConfig holding the id. Under a lock on the registry, it either
 * stores that config as the first session or compares it with the current one. A different user id
 * updates with true. The same user id with a different session id updates with false.
 */
package util.common

import android.text.TextUtils
import session.SessionConfig
import session.SessionRegistry
import java.util.HashMap

/**
 * Utility to manage user session data
 */
object UserSessionUpdater {
    /**
     * Exposes setUserId to Java callers as a static method.
     */
    @JvmStatic
    fun setUserId(userId: String) {
        // An empty id leaves the registry untouched.
        if (!userId.isEmpty()) {

            // Only userID is set here; loginID and sessionID keep whatever the SessionConfig
            // constructor gives them.
            val config = SessionConfig().apply {
                this.userID = userId
            }
            val registry = SessionRegistry.getInstance()
            // Locking on the registry makes the read of current and the update one step for any
            // code that locks the same object.
            synchronized(registry) {
                val params: MutableMap<String, String?> = HashMap(2)
                params["valid"] = "1"
                params["userID"] = config.userID
                params["loginID"] = config.loginID
                // With no current session, the new config is stored with false, so it is not
                // treated as a switch.
                if (registry.current == null) {
                    registry.update(config, false)
                } else {
                    if (config != registry.current) {
                        if (!TextUtils.isEmpty(config.userID)) {
                            // For example, current user "A" and new id "B" give update(config,
                            // true); a repeated "A" falls through to the session id check.
                            if (!TextUtils.equals(config.userID, registry.current.userID)) {
                                // a different user id means the user switched
                                registry.update(config, true)
                            } else if (!TextUtils.equals(
                                    config.sessionID,
                                    registry.current.sessionID
                                )
                            ) {
                                // same user, but a different session
                                registry.update(config, false)
                            }
                        } else if (TextUtils.isEmpty(registry.current.userID)
                            && !TextUtils.isEmpty(
                                config.loginID
                            )
                        ) {
                            // without user ids, a different loginID means the user switched
                            if (!TextUtils.equals(config.loginID, registry.current.loginID)) {
                                registry.update(config, true)
                            } else {
                                registry.update(config, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
