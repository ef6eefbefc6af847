package app.auth

import javax.inject.Provider

/**
 * The start screen's account and login-holder providers, handed on together to RepositoryModule.
 */
class AuthModuleProvider(val apiProvider: Provider<*>, val dataProvider: Provider<*>, val id: Int)
