/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** Label, colours and value drawing of a data set. */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    private List<Integer> colors;
    private String label;
    private boolean drawValues = true;

    public BaseDataSet(String label) {
        this.label = label;
        // Starts with no colour, so getColor gives 0 until one is set; MPAndroidChart starts the
        // list with a default colour.
        this.colors = new ArrayList<>();
    }

    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }

    public void setColor(int color) {
        if (colors == null) colors = new ArrayList<>();
        colors.clear();
        colors.add(color);
    }

    public int getColor() { return colors == null || colors.isEmpty() ? 0 : colors.get(0); }

    @Override
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
}
