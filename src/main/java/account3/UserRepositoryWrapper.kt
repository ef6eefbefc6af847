/*
 * Wraps a CredentialRepository, giving it out as the public userRepository property.
 */
package account3

import app.credential.CredentialRepository

class UserRepositoryWrapper(val userRepository: CredentialRepository)
