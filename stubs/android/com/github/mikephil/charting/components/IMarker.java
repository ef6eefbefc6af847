/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What a chart shows over the selected value. */
public interface IMarker {
    MPPointF getOffset();
    /** Called with the selected entry before the marker is shown. */
    void refreshContent(Entry e, Highlight highlight);
}
