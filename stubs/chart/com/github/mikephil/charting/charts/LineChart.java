// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: holds its data and draws each line plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] offsets = {0f, 0f, 0f, 0f};
    private boolean dragEnabled = true;
    private LineData data;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setTouchEnabled(boolean enabled) { setClickable(enabled); }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    /**
     * Scaling, pinch zoom and the grid background are ignored in this stub, while MPAndroidChart
     * applies them.
     */
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom;
    }

    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }
    public void clear() { data = null; invalidate(); }
    /**
     * Redraws at once, unlike MPAndroidChart, which animates both axes over the given
     * milliseconds.
     */
    public void animateXY(int durationX, int durationY) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float maxX = 1f, maxY = 1f;
        for (LineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) { maxX = Math.max(maxX, e.getX()); maxY = Math.max(maxY, e.getY()); }
        float w = getWidth() - offsets[0] - offsets[2], h = getHeight() - offsets[1] - offsets[3];
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            Entry last = null;
            for (Entry e : set.getEntries()) {
                if (last != null)
                    canvas.drawLine(offsets[0] + last.getX() / maxX * w, offsets[1] + h - last.getY() / maxY * h,
                            offsets[0] + e.getX() / maxX * w, offsets[1] + h - e.getY() / maxY * h, paint);
                last = e;
            }
        }
    }
}
