/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
    int getHighLightColor();
}
