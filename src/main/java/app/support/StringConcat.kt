/*
 * Adds no separator or trimming: concat(": ", "5") gives ": 5".
 */
package app.support

/**
 * Joins two strings, first then second. Written from its caller (a receipt line's ": value").
 */
object StringConcat {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
