/*
 * Wraps a payload of any type in a mutable data field.
 */
package id.dana.food.basenetwork.model

class BaseDataResponse<T>(var data: T)
