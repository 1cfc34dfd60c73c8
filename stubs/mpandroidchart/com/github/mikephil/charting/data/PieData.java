// Stand-in for MPAndroidChart's PieData (no registry serves the library): the slices' labels (x
// values) with their data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData {
    final List<String> xVals;
    final PieDataSet dataSet;
    PercentFormatter formatter;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueTextColor(int color) {
        dataSet.setValueTextColor(color);
    }

    /** The slice label: its x value, then its value, or its share of total in percent with percent values on. */
    public String label(int slice, boolean percent, float total) {
        Entry entry = dataSet.entries.get(slice);
        float value = percent ? entry.value * 100 / total : entry.value;
        String text = formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value);
        return xVals.get(entry.xIndex) + " " + text;
    }

    public float total() {
        float total = 0;
        for (Entry entry : dataSet.entries) {
            total += entry.value;
        }
        return total;
    }

    public int size() {
        return dataSet.entries.size();
    }

    public float value(int slice) {
        return dataSet.entries.get(slice).value;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
