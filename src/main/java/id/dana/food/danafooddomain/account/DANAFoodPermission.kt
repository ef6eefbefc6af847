/*
 * Has a single constant, whose permission text equals its name.
 */
package id.dana.food.danafooddomain.account

/** The roles a merchant account's permissions string may hold; permission is the text looked for in it. */
enum class DANAFoodPermission(val permission: String) {
    EDITOR("EDITOR")
}
