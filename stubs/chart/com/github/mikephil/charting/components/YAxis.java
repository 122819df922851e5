// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
}
