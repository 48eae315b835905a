/*
 * Holds the settings and data for one line chart: the x span, the y ceiling, the DataPoint list,
 * the stroke width, the corner radius, and the stroke and fill colour arrays. Points and colours
 * are not final, so LineChartWidget.updateData replaces them in place.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import java.util.ArrayList;

public final class ChartModel {
    public final float cornerRadius;
    public int[] fillColors;
    public final int maxValue;
    public ArrayList points;
    public int[] strokeColors;
    public final float strokeWidth;
    public int xRange;

    public ChartModel(int xRange, int maxValue, ArrayList points, float strokeWidth, int[] strokeColors, float cornerRadius, int[] fillColors) {
        this.xRange = xRange;
        this.maxValue = maxValue;
        this.points = points;
        this.strokeWidth = strokeWidth;
        this.strokeColors = strokeColors;
        this.cornerRadius = cornerRadius;
        this.fillColors = fillColors;
    }
}
