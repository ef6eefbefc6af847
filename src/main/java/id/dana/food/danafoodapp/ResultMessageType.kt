/*
 * Holds one result message, SUCCESS, whose text matches its name.
 */
package id.dana.food.danafoodapp

enum class ResultMessageType(val message: String) {
    SUCCESS("SUCCESS")
}
