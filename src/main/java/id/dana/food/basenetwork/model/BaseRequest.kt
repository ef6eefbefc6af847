/*
 * Wraps a request payload in a mutable body; as a data class it compares by body.
 */
package id.dana.food.basenetwork.model

data class BaseRequest<T>(var body: T)
