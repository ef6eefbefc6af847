/*
 * Wraps kotlin.text functions in extensions with one-letter names and no added logic. The two file
 * annotations place them in the shared StringsKt facade class, where Java callers reach them as
 * static methods.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package kotlin.text

/**
 * Example: "a.b.c" gives "a.b"; with no dot A returns an empty string, whereas B returns the whole
 * string.
 */
public fun String.A(): String = substringBeforeLast(".", "")

public fun String.B(): String = substringBeforeLast(".")

/**
 * Strings shorter than seven characters come back whole.
 */
public fun String.C(): String = takeLast(7)

public fun String.D(): CharSequence = (this as CharSequence).trimEnd()

public fun StringBuilder.a(vararg items: String) {
    append(*items)
}

@SinceKotlin("1.2")
public fun String.b(size: Int): List<String> = chunked(size)

public fun CharSequence.c(other: CharSequence): Boolean = contains(other, ignoreCase = true)

public fun CharSequence.d(char: Char): Boolean = contains(char)

public fun CharSequence.e(other: CharSequence): Boolean = contains(other)

public fun String.f(): String = drop(1)

public fun CharSequence.g(char: Char): Boolean = endsWith(char)

public fun String.h(suffix: String): Boolean = endsWith(suffix)

// defaultMask is a default-argument mask: bit 2 means startIndex takes its default of 0
public fun CharSequence.i(char: Char, startIndex: Int, defaultMask: Int): Int =
    indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex)

public fun String.j(): Int = indexOf(" ")

/**
 * Example: "42".k(5) gives "00042"; longer strings are unchanged and a negative length throws
 * IllegalArgumentException.
 */
public fun String.k(length: Int): String = padStart(length, '0')

/**
 * Compares length characters from thisOffset with the start of "Infinity" ignoring case; an
 * out-of-range region returns false instead of throwing.
 */
public fun String.l(thisOffset: Int, length: Int): Boolean =
    regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

public fun String.m(endExclusive: Int): CharSequence = (this as CharSequence).removeRange(0, endExclusive)

public fun String.n(n: Int): String = repeat(n)

public fun String.o(oldChar: Char, newChar: Char): String = replace(oldChar, newChar)

public fun String.p(oldValue: String, newValue: String): String = replace(oldValue, newValue)

public fun String.q(delimiters: CharArray): List<String> = split(*delimiters)

public fun CharSequence.r(char: Char): Boolean = startsWith(char)

public fun String.s(prefix: String): Boolean = startsWith(prefix)

/**
 * Returns an empty string when the delimiter is absent, whereas v returns the whole string.
 */
public fun String.t(delimiter: String): String = substringAfter(delimiter, "")

public fun String.u(): String = substringAfter('$')

public fun String.v(delimiter: String): String = substringAfter(delimiter)

public fun String.w(): String = substringAfterLast('.', "")

public fun String.x(delimiter: Char): String = substringAfterLast(delimiter)

public fun String.y(delimiter: Char): String = substringBefore(delimiter)

public fun String.z(delimiter: String): String = substringBefore(delimiter)
