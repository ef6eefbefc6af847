/*
 * An exception type that carries no message or cause of its own.
 */
package app.cashier.error

class IntroException : Exception()
