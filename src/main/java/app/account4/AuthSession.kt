/*
 * Session contract: read its id and tokens, and store a new token pair.
 */
package app.account4

interface AuthSession
{
	fun getSessionId(): String
	fun refreshToken(): String
	fun saveCredentials(token: String, refreshToken: String)
	fun getToken(): String
}
