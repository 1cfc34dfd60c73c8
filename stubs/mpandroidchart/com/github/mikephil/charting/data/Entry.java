// Stand-in for MPAndroidChart's Entry (no registry serves the library): one value at an x index.
package com.github.mikephil.charting.data;

public class Entry {
    final float value;
    final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
