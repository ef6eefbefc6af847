/*
 * Clears the user before notifying, so listeners already see no current user when they are told.
 */
package tracking

import user.MixpanelInstance

/** Logs the SDK's user out: the instance forgets its user and tells its listeners. */
class ClearTask(private val instance: MixpanelInstance) {
    fun execute() {
        instance.currentUser = null
        instance.notifyUserLogout()
    }
}
