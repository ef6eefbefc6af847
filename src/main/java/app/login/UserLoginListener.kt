/*
 * Receiver interface for UserLoginHolder.UserLogin changes; implementers react to each new login.
 */
package app.login

interface UserLoginListener {
    /**
     * Called when the user login changes.
     *
     * @param userLogin the current user login
     */
    fun onUserLoginChanged(userLogin: UserLoginHolder.UserLogin)
}
