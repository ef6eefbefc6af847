/*
 * Holds a CredentialRepository and exposes it unchanged as userRepository.
 */
package account3

import app.credential.CredentialRepository

class UserRepositoryHolder(val userRepository: CredentialRepository)
