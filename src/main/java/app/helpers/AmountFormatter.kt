/*
 * String helpers for display: one cuts text longer than twenty characters to twenty, strips
 * trailing whitespace and adds "..."; one inserts a space after every four characters; one masks
 * the inner letters of each whitespace-separated word.
 */
@file:JvmName("AmountFormatter")

package app.helpers

fun String.truncateWhiteSpaceFromEndWith3Ellipsis(): String {
    return if (length > 20) Regex("[\\s]+\$").replace(substring(0, 20), "") + "..." else this
}

fun String.spaceOutChars(): String {
    // The lookahead skips a group that ends the string, so "12345678" becomes "1234 5678" with no
    // trailing space.
    return Regex("....(?!\$)").replace(this, "\$0 ")
}

fun String.maskWords(): String {
    if (length <= 0) {
        return ""
    }
    val sb = StringBuilder()
    val split = Regex("\\s+").split(this, 0)
    for (word in split) {
        if (sb.length > 0) {
            sb.append(" ")
        }
        var str2 = word
        if (str2.length >= 2) {
            val regex = Regex(".")
            val substring = str2.substring(1, str2.length - 1)
            // Only the first and last letters stay, so "word" becomes "w••d", while "ab" and
            // single letters are unchanged.
            str2 = str2[0] + regex.replace(substring, "•") + str2[str2.length - 1]
        }
        sb.append(str2)
    }
    return sb.toString()
}
