/*
 * Hash set with open addressing and linear probing over a power-of-two table. add hashes with a
 * multiplier and a high-bit mix, then probes forward to the first empty slot, or stops on an equal
 * key. When size reaches three quarters of the capacity, the table doubles and every key is
 * re-placed under the new mask. backShift removes the key in a given slot and pulls later keys of
 * the same probe chain back, so lookups never stop early at a hole.
 */
package app.collect;

public final class ObjectHashSet<T> {
    public T[] keys;
    public int mask;
    public int size;
    public int threshold;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so the capacity is 1 << 4 = 16, the mask is 15 and the
        // threshold is 12.
        int roundToPowerOfTwo = 1 << 32 - Integer.numberOfLeadingZeros(15);
        this.mask = roundToPowerOfTwo - 1;
        this.threshold = (int) (roundToPowerOfTwo * 0.75f);
        this.keys = (T[]) new Object[roundToPowerOfTwo];
    }

    public final void add(Object t2) {
        T[] tArr = this.keys;
        int i3 = this.mask;
        // spread the hash with the golden-ratio multiplier
        int hash = t2.hashCode() * -1640531527;
        // XOR-ing the high half into the low half lets the upper hash bits affect the slot even
        // under small masks.
        int mix = (hash ^ hash >>> 16) & i3;
        T t3 = tArr[mix];
        probe: {
            if (t3 != null) {
                // An equal key already present leaves the set and the size unchanged.
                if (t3.equals(t2)) {
                    return;
                }
                do {
                    mix = (mix + 1) & i3;
                    t3 = tArr[mix];
                    if (t3 == null) {
                        break probe;
                    }
                } while (!t3.equals(t2));
                return;
            }
        }
        tArr[mix] = (T) t2;
        int i4 = this.size + 1;
        this.size = i4;
        // For example, the 12th insert into 16 slots grows the table to 32 slots, with mask 31 and
        // threshold 24.
        if (i4 >= this.threshold) {
            T[] tArr2 = this.keys;
            int length = tArr2.length;
            int i5 = length << 1;
            int i6 = i5 - 1;
            Object[] objArr = new Object[i5];
            // The walk runs downward from the old table's end, skipping nulls, and moves exactly
            // size keys. This relies on size matching the occupied slots.
            for (int i7 = this.size; i7 > 0; i7--) {
                do {
                    length--;
                } while (tArr2[length] == null);
                T t4 = tArr2[length];
                int hash2 = t4.hashCode() * -1640531527;
                int mix2 = (hash2 ^ hash2 >>> 16) & i6;
                if (objArr[mix2] != null) {
                    do {
                        mix2 = (mix2 + 1) & i6;
                    } while (objArr[mix2] != null);
                }
                objArr[mix2] = t4;
            }
            this.mask = i6;
            this.threshold = (int) (i5 * 0.75f);
            this.keys = (T[]) objArr;
        }
    }

    /**
     * i2 is the slot being freed, i3 the table's mask and objArr the table. The walk ends at the
     * first empty slot, which ends the probe chain.
     */
    public final void backShift(int i2, int i3, Object[] objArr) {
        this.size--;
        while (true) {
            int i4 = i2 + 1;
            while (true) {
                i4 &= i3;
                Object obj = objArr[i4];
                if (obj == null) {
                    objArr[i2] = null;
                    return;
                }
                int hash = obj.hashCode() * -1640531527;
                int mix = (hash ^ hash >>> 16) & i3;
                // move the entry into the gap unless its home slot lies between the gap and its current slot
                if (i2 <= i4 ? i2 >= mix || mix > i4 : i2 >= mix && mix > i4) {
                    objArr[i2] = obj;
                    i2 = i4;
                    break;
                }
                i4++;
            }
        }
    }
}
