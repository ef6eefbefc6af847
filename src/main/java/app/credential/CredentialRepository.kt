package app.credential

import lx.a_2

/**
 * Stores and reads back credentials by id.
 */
interface CredentialRepository {

    fun saveCredential(username: String, password: String): a_2

    fun getCredential (credentialId: String): a_2
}
