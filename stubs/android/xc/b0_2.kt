// Stand-in for Firebase Crashlytics (not served) under its compiled name: the report model's immutable list.
package xc

import java.util.Collections

class b0_2<E>(items: List<E>) : List<E> by Collections.unmodifiableList(ArrayList(items)) {
    override fun equals(other: Any?): Boolean = other is List<*> && other.toList() == this.toList()
    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = toList().toString()
}
