/*
 * Wraps a response payload in a mutable body, without data-class equality.
 */
package id.dana.food.basenetwork.model

class BaseResponse<T>(var body: T)
