/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import java.lang.ref.WeakReference;

/** A marker made of views; subclasses fill their views in refreshContent. */
public class MarkerView extends RelativeLayout implements IMarker {
    private WeakReference<Chart> chart;

    /**
     * Inflates no layout; MPAndroidChart's constructor also takes a layout resource and inflates
     * it into this view.
     */
    public MarkerView(Context context) {
        super(context);
    }

    public void setChartView(Chart chart) { this.chart = new WeakReference<>(chart); }

    public Chart getChartView() { return chart == null ? null : chart.get(); }

    @Override
    public MPPointF getOffset() { return new MPPointF(0f, 0f); }

    /** Re-measures the marker to its new content. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
