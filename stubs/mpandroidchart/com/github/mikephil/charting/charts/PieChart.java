// Stand-in for MPAndroidChart's PieChart (no registry serves the library): a view that draws one
// slice per entry, sized by its share of the total and labelled with its x value and its value
// (its percent with percent values on). Animation is not rebuilt: animateXY draws at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean drawHole = true, usePercent;
    private int holeColor = Color.WHITE, descriptionColor = Color.BLACK;
    private String description = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercent = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing at all, whereas MPAndroidChart's chart draws its
        // no-data text instead; a total of zero likewise leaves the view blank here.
        float total = data == null ? 0 : data.total();
        if (total == 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float density = getResources().getDisplayMetrics().density;
        float angle = -90;
        for (int i = 0; i < data.size(); i++) {
            float sweep = data.value(i) * 360 / total;
            paint.setColor(set.colors[i % set.colors.length]);
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            paint.setColor(set.valueTextColor);
            paint.setTextSize(set.valueTextSize * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(data.label(i, usePercent, total), cx + (float) Math.cos(middle) * radius * 0.6f,
                    cy + (float) Math.sin(middle) * radius * 0.6f, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        }
        paint.setColor(descriptionColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth(), getHeight() - paint.descent(), paint);
    }
}
