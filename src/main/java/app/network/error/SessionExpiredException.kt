/*
 * Exception with the fixed message Session expired; it takes no arguments.
 */
package app.network.error

class SessionExpiredException : Exception("Session expired")
