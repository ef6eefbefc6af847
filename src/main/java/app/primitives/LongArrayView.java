/*
 * Shows the range of a long array from start (inclusive) to end (exclusive) as a fixed-size
 * List<Long> that reads and writes the shared array directly. Public methods take indexes from 0
 * and add start before touching the array. The private scan helpers return absolute positions,
 * which the public search methods turn back into view indexes. The constructors check no bounds,
 * so callers must pass 0 <= start <= end <= array.length.
 */
package app.primitives;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LongArrayView extends AbstractList<Long>
        implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0;

    /**
     * The array is shared, not copied, so a write through set is seen by every view over the same
     * array, including subList results.
     */
    public final long[] array;
    public final int start;
    public final int end;

    public LongArrayView(long[] array) {
        this(array, 0, array.length);
    }

    public LongArrayView(long[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override public int size() {
        return end - start;
    }

    @Override public boolean isEmpty() {
        return size() == 0;
    }

    @Override public Long get(int index) {
        // The index is checked against the view size, not the array length: with start 2 and end
        // 4, get(2) throws even though array[4] may exist.
        Preconditions.checkElementIndex(index, size());
        return array[start + index];
    }

    @Override public boolean contains(Object target) {
        return (target instanceof Long)
                && indexOf(array, (Long) target, start, end) != -1;
    }

    @Override public int indexOf(Object target) {
        if (target instanceof Long) {
            int i = indexOf(array, (Long) target, start, end);
            if (i >= 0) {
                // Turns the absolute hit back into a view index; with start 2, a match at array[5]
                // returns 3.
                return i - start;
            }
        }
        return -1;
    }

    private static int indexOf(long[] array, long target, int start, int end) {
        for (int i = start; i < end; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }

    @Override public int lastIndexOf(Object target) {
        if (target instanceof Long) {
            int i = lastIndexOf(array, (Long) target, start, end);
            if (i >= 0) {
                return i - start;
            }
        }
        return -1;
    }

    private static int lastIndexOf(long[] array, long target, int start, int end) {
        for (int i = end - 1; i >= start; i--) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }

    @Override public Long set(int index, Long element) {
        Preconditions.checkElementIndex(index, size());
        long oldValue = array[start + index];
        // Unboxing a null element throws NullPointerException before the array is changed.
        array[start + index] = element;
        return oldValue;
    }

    @Override public List<Long> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // The bounds are moved to absolute positions, so subList(1, 3) on a view starting at 2
        // covers array[3] up to array[5]. An empty range returns an immutable empty list instead
        // of a view.
        return (fromIndex == toIndex)
                ? Collections.emptyList()
                : new LongArrayView(array, start + fromIndex, start + toIndex);
    }

    @Override public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LongArrayView) {
            LongArrayView that = (LongArrayView) object;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (array[start + i] != that.array[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        // For any other List, AbstractList compares the elements one by one, so a view equals an
        // ArrayList that holds the same Longs.
        return super.equals(object);
    }

    @Override public int hashCode() {
        int result = 1;
        for (int i = start; i < end; i++) {
            // Each element is folded the way Long.hashCode folds it, which keeps the List.hashCode
            // contract; a single element 1 gives 31 * 1 + 1 = 32.
            result = 31 * result + (int) (array[i] ^ (array[i] >>> 32));
        }
        return result;
    }

    @Override public String toString() {
        if (isEmpty()) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder(size() * 10);
        builder.append('[').append(array[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ");
            builder.append(array[i]);
        }
        return builder.append(']').toString();
    }

    public long[] toLongArray() {
        int size = size();
        long[] result = new long[size];
        // Copies only the viewed range into a new array, so later writes to either one do not
        // reach the other.
        System.arraycopy(array, start, result, 0, size);
        return result;
    }
}
