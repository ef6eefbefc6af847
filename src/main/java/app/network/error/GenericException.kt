/*
 * Plain exception type with no message or cause of its own.
 */
package app.network.error

class GenericException : Exception()
