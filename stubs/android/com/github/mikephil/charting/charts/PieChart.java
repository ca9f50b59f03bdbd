// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here; written
// from the app's callers. A plain View that keeps its PieData and draws it with Canvas arcs, a
// centre hole with the centre text, and the values on the slices; there is no animation engine.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws only the slices with their values and labels, the white hole and the centre text, with no
 * legend, no description text and no touch highlighting or rotation, unlike MPAndroidChart, which
 * by default draws a legend and, while the description is enabled, its text.
 */
public class PieChart extends View {

    private static final int DEFAULT_SLICE_COLOR = Color.rgb(140, 234, 255);

    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private CharSequence centerText = "";
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Description getDescription() {
        return description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** No animation engine here: the chart is just drawn again, complete. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        PieDataSet set = data != null ? data.getDataSet() : null;
        List<PieEntry> entries = set != null ? set.getValues() : null;
        float total = 0f;
        if (entries != null) {
            for (PieEntry entry : entries) {
                total += Math.abs(entry.getValue());
            }
        }
        if (total <= 0f) {
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(12 * density);
            canvas.drawText("No chart data available.", cx, cy, textPaint);
            return;
        }

        float radius = Math.min(getWidth(), getHeight()) / 2f - set.getSelectionShift() * density;
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // the gap between slices, in dp, turned into degrees at the rim
        float gapDegrees = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        List<Integer> colors = set.getColors();
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(data.getValueTextSize() * density);

        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            slicePaint.setColor(colors.isEmpty() ? DEFAULT_SLICE_COLOR : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, Math.max(0f, sweep - gapDegrees), true, slicePaint);

            float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            double middle = Math.toRadians(angle + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.75f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.75f;
            if (sweep > 0f) {
                canvas.drawText(text, tx, ty, textPaint);
                if (entry.getLabel() != null && entry.getLabel().length() > 0) {
                    canvas.drawText(entry.getLabel(), tx, ty + textPaint.getTextSize(), textPaint);
                }
            }
            angle += sweep;
        }

        // the hole in the middle, holding the centre text
        slicePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.5f, slicePaint);
        if (centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(12 * density);
            canvas.drawText(centerText.toString(), cx, cy + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
