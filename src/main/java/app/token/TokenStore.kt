/*
 * Contract for reading, storing and clearing a session key and token.
 */
package app.token

interface TokenStore {
    fun getSessionKey(): String

    fun clear()

    fun getToken(): String

    fun store(tokenStore: String, value: String)
}
