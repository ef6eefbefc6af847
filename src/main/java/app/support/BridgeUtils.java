/*
 * Groups small stateless static helpers: StringBuilder appends, a hash-based product, a list
 * lookup preceded by an argument-count check, and adding four actions to an H5EventFilter in one
 * call.
 */
package app.support;

import com.alipay.mobile.h5container.api.H5EventFilter;
import com.google.android.gms.internal.measurement.zzbl;

import java.util.ArrayList;

import common.util.CommonUtils2;

/**
 * Shared helpers for string building, argument list access and event filter registration.
 */
public final class BridgeUtils {

	/**
	 * Adds the string's hashCode to offset, then multiplies, and int overflow wraps silently. For
	 * example, "a" (hash 97) with offset 3 and multiplier 31 gives 100 * 31 = 3100.
	 */
	public static int hashAndScale(String str, int offset, int multiplier) {
		int strHash = str.hashCode();
		return (offset + strHash) * multiplier;
	}

	/**
	 * The count check runs first, using the operation's name. An index outside the list still
	 * throws IndexOutOfBoundsException.
	 */
	public static Object getFromList(zzbl operation, int argCount, ArrayList<Object> list, int index) {
		CommonUtils2.checkArgCount(argCount, operation.name(), list);
		return list.get(index);
	}

	public static String concatWithInt(int capacity, String prefix, int value) {
		StringBuilder sb = new StringBuilder(capacity);
		sb.append(prefix);
		sb.append(value);
		return sb.toString();
	}

	public static String appendClassName(Class<?> clazz, StringBuilder sb) {
		sb.append(clazz.getName());
		return sb.toString();
	}

	public static String appendIntAndString(StringBuilder sb, int index, String prefix) {
		sb.append(index);
		sb.append(prefix);
		return sb.toString();
	}

	public static void addActions(H5EventFilter filter, String first, String second, String third, String fourth) {
		filter.addAction(first);
		filter.addAction(second);
		filter.addAction(third);
		filter.addAction(fourth);
	}
}
