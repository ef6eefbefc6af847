/*
 * A fun interface, so a lambda returning the new store can stand in for it; the store returned may
 * be null.
 */
package storefactory

/** Makes a store afresh, for when reading the kept one failed. */
fun interface StoreFactory {
    fun createStore(): Any?
}
