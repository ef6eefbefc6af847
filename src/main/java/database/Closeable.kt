/*
 * One method, close(), which the resource's holder calls to release it.
 */
package database

/** A database resource (a cursor, a statement) that is released by close(). */
interface Closeable {
    fun close()
}
