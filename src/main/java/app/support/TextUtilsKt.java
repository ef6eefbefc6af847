/*
 * Holds static helpers for range ends, char callbacks, elapsed-time logging and appending four
 * strings to one builder.
 */
package app.support;

import com.alipay.mobile.nebula.util.H5Log;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class TextUtilsKt {
	public static int rangeEndPlus(IntRange range, int value) {
		int end = range.getEndInclusive();
		return end + value;
	}

	public static Object invokeCharAt(CharSequence seq, int index, Function1 action) {
		return action.invoke(seq.charAt(index));
	}

	/**
	 * Appends the milliseconds elapsed since start to the caller's builder, then logs the whole
	 * builder through H5Log.d. For example, start 1000 with a current time of 1250 appends 250.
	 */
	public static void logElapsed(long start, StringBuilder sb, String tag) {
		sb.append(System.currentTimeMillis() - start);
		H5Log.d(tag, sb.toString());
	}

	public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
		sb.append(first);
		sb.append(second);
		sb.append(third);
		sb.append(fourth);
	}
}
