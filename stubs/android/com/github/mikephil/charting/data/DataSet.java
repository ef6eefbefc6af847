/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Holds the entries it is given, sorted by nothing: in the order given. */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> values;

    public DataSet(List<T> values, String label) {
        super(label);
        this.values = values == null ? new ArrayList<T>() : values;
    }

    public List<T> getValues() { return values; }

    @Override
    public int getEntryCount() { return values.size(); }

    @Override
    public T getEntryForIndex(int index) { return values.get(index); }

    @Override
    public T getEntryForXValue(float x) {
        // Scans every entry for the nearest x, keeping the earlier on a tie, so needs no sorted
        // order, unlike MPAndroidChart's binary search.
        T best = null;
        for (T e : values) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : values) max = Math.max(max, e.getY());
        return max;
    }
}
