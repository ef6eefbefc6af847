package app.payment.mapping

/** kotlin.text's contains under the renamed name the merged mappers call (kotlin/text/StringsKt.kt, which
 * holds these names, can't be built: only the standard library may use the kotlin package). */
internal fun String.e(other: CharSequence): Boolean = contains(other)
