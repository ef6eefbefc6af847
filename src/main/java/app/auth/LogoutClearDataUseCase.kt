package app.auth

/**
 * The logout use case whose clearing step (DispatchingCallback kind 2) wipes the stored account
 * data once the current user has been read.
 */
class LogoutClearDataUseCase(val clearAuth: ClearAuth)
