/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/** A chart with x and y axes; draws each entry scaled into the view. */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBorders;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    /**
     * The scale, pinch, grid-background and border flags are only stored; nothing here handles
     * touches or draws a grid or border, as MPAndroidChart does.
     */
    public void setScaleXEnabled(boolean enabled) { this.scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { this.scaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { this.drawBorders = enabled; }

    /** Back to the unzoomed viewport (this chart never zooms, so only a redraw). */
    public void fitScreen() { invalidate(); }

    /** Largest y of all entries, at least 1. */
    protected float yMax() {
        float max = 1f;
        if (data == null) return max;
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        return max;
    }

    /** Width of the x range shown: the set maximum, else the entry count. */
    protected float xRange() {
        float max = xAxis.getAxisMaximum();
        if (max <= 0f && data != null) {
            for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : data.getDataSets())
                max = Math.max(max, set.getEntryCount());
        }
        return Math.max(1f, max - xAxis.getAxisMinimum());
    }

    protected float toPixelX(float x) { return (x - xAxis.getAxisMinimum()) / xRange() * getWidth(); }

    protected float toPixelY(float y) {
        float top = getExtraTopOffset();
        float height = getHeight() - top - getExtraBottomOffset();
        // Bar heights grow with the animator's phaseX here, where MPAndroidChart scales y values
        // by phaseY and uses phaseX to limit how many entries are drawn.
        return top + height * (1f - y * getAnimator().getPhaseX() / yMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : data.getDataSets()) drawDataSet(canvas, set);
    }

    protected abstract void drawDataSet(Canvas canvas, IBarLineScatterCandleBubbleDataSet<? extends Entry> set);
}
