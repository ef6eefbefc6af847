/*
 * A single-method contract for reading back a stored value, which may be null.
 */
package database

/** A value kept from an earlier load, read back without loading again. */
interface Cacheable {
    fun cachedValue(): Any?
}
