/*
 * Names two response kinds, DEFAULT and WITH_TOKEN, as plain enum constants.
 */
package id.dana.food.basenetwork.http.interceptor

enum class ResponseType {
    DEFAULT,
    WITH_TOKEN;

    companion object {

    }
}
