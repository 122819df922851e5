// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: one line's points and style.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000, circleColor, fillColor, fillAlpha = 85;
    private float lineWidth = 1f, circleRadius = 4f, valueTextSize = 10f;
    private boolean drawCircleHole = true, drawValues = true, drawFilled;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        // Copies the list, whereas MPAndroidChart keeps the caller's list.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public void setCircleColor(int color) { circleColor = color; }
    public float getLineWidth() { return lineWidth; }
    /**
     * Stored as given, whereas MPAndroidChart clamps the width to 0..10 and converts it from dp.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
}
