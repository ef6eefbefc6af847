/* Stand-in for the script runtime values of Google's measurement SDK (play-services-measurement, not served):
   written from common/util/CommonUtils2's calls, only the members it uses. */
package script

/** A script value, readable as a number, a string and a boolean (JavaScript-like conversions). */
abstract class Value {
    abstract fun asNumber(): Double
    abstract fun asString(): String
    abstract fun asBoolean(): Boolean

    companion object {
        @JvmField
        val UNDEFINED: Value = UndefinedValue()

        @JvmField
        val NULL: Value = NullValue()
    }
}

class UndefinedValue : Value() {
    override fun asNumber() = Double.NaN
    override fun asString() = "undefined"
    override fun asBoolean() = false
}

class NullValue : Value() {
    override fun asNumber() = 0.0
    override fun asString() = "null"
    override fun asBoolean() = false
}

class NumberValue(private val value: Double) : Value() {
    override fun asNumber() = value
    // Whole numbers print without a fraction (1.0 as "1").
    override fun asString() =
        if (!value.isNaN() && !value.isInfinite() && value == Math.floor(value)) value.toLong().toString() else value.toString()
    override fun asBoolean() = !value.isNaN() && value != 0.0
}

class StringValue(private val value: String) : Value() {
    // Blank text reads as 0, text that is no number as NaN.
    override fun asNumber() = if (value.isBlank()) 0.0 else value.trim().toDoubleOrNull() ?: Double.NaN
    override fun asString() = value
    override fun asBoolean() = value.isNotEmpty()
}

class BooleanValue(private val value: Boolean) : Value() {
    override fun asNumber() = if (value) 1.0 else 0.0
    override fun asString() = value.toString()
    override fun asBoolean() = value
}

/** An object: named properties; a missing one reads as [Value.UNDEFINED]. */
open class ObjectValue : Value() {
    val properties: MutableMap<String, Value> = LinkedHashMap()

    fun getProperty(name: String): Value = properties[name] ?: UNDEFINED
    fun setProperty(name: String, value: Value) { properties[name] = value }

    override fun asNumber() = Double.NaN
    override fun asString() = "[object Object]"
    override fun asBoolean() = true
}

/** An array of values, iterable in order. */
class ArrayValue(values: List<Value> = emptyList()) : Value(), Iterable<Value> {
    private val values = values.toMutableList()

    override fun iterator(): Iterator<Value> = values.iterator()
    override fun asNumber() = if (values.isEmpty()) 0.0 else if (values.size == 1) values[0].asNumber() else Double.NaN
    override fun asString() = values.joinToString(",") { if (it is UndefinedValue || it is NullValue) "" else it.asString() }
    override fun asBoolean() = true
}

/** The variables of a running script; an unset name reads as [Value.UNDEFINED]. */
class Scope {
    private val variables = HashMap<String, Value>()

    fun get(name: String): Value = variables[name] ?: Value.UNDEFINED
    fun set(name: String, value: Value) { variables[name] = value }
}

/** Supplies the measurement flags; [Flag.readFlag] gives a flag's current value (off unless set). */
object FlagHolder {
    @JvmField
    val supplier: com.google.common.base.Supplier<Flag> = com.google.common.base.Supplier { Flag(false) }

    class Flag(private val value: Any) {
        fun readFlag(): Any = value
    }
}
