// Stand-in for MPAndroidChart's PieDataSet (no registry serves the library): the slices' values,
// colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {
    final List<Entry> entries;
    public int[] colors = {Color.GRAY};
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 13;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
