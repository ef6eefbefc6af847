/*
 * Declares a Completable-based contract for saving and fetching a credential.
 */
package app.credential

import io.reactivex.Completable

interface CredentialRepository {

    fun saveCredential(username: String, password: String): Completable

    fun getCredential (credentialId: String): Completable
}
