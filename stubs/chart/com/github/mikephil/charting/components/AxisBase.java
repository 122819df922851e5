// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: an axis's settings.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private int axisLineColor = 0xFF808080;
    private int gridColor = 0xFFC0C0C0;
    private float granularity = 1f;

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public float getGranularity() { return granularity; }
    /**
     * MPAndroidChart also turns granularity on here; this stub only stores the value.
     */
    public void setGranularity(float granularity) { this.granularity = granularity; }
}
