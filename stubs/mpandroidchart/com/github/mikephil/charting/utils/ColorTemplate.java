// Stand-in for MPAndroidChart's ColorTemplate (no registry serves the library): a set of light
// slice colours that dark value text reads well on.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(255, 204, 128), Color.rgb(165, 214, 167), Color.rgb(144, 202, 249),
            Color.rgb(244, 143, 177), Color.rgb(255, 245, 157)
    };
}
