package app.collect;

// Each chunk holds four items; a full chunk's last slot links to the next chunk.
public final class ChunkedList<T> {
    public Object[] currentChunk;
    public final Object[] firstChunk;
    public int size;

    public ChunkedList() {
        Object[] objArr = new Object[5];
        this.firstChunk = objArr;
        this.currentChunk = objArr;
    }

    /**
     * size counts items in the current chunk only. For example, the fifth add links a new chunk
     * through slot 4, stores at index 0, and sets size to 1.
     */
    public final void add(T t2) {
        int i2 = this.size;
        int i3 = 0;
        if (i2 == 4) {
            Object[] objArr = new Object[5];
            this.currentChunk[4] = objArr;
            this.currentChunk = objArr;
        } else {
            i3 = i2;
        }
        this.currentChunk[i3] = t2;
        this.size = i3 + 1;
    }
}
