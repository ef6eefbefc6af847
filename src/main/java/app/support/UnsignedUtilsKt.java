/*
 * Passes one array byte to a callback through UnsignedBoxing.uByteAt, and joins a prefix to an int
 * or an object using string concatenation.
 */
package app.support;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.jvm.functions.Function1;

public final class UnsignedUtilsKt {
	public static Object invokeUByte(byte[] array, int index, Function1 action) {
		return action.invoke(UnsignedBoxing.uByteAt(array, index));
	}

	public static String concatInt(String prefix, int value) {
		return prefix + value;
	}

	public static String concatObject(String prefix, Object value) {
		return prefix + value;
	}
}
