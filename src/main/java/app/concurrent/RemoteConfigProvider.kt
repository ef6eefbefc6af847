/*
 * Contract for a source that returns the value loaded under a key, or null.
 */
package app.concurrent

/**
 * A remote configuration source that ConfigLoadTask (kind 0) loads by its key ("firebase").
 */
interface RemoteConfigProvider {
    fun load(key: String): Any?
}
