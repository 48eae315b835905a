/*
 * Plain settings holder that SleepVitalityChartWidget reads in its weekly mode to place and colour
 * its line and dots.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import java.util.ArrayList;

public final class ChartOptions {
    public ArrayList points;
    public int lineColor;
    public int radius;
    public int[] colors;
    public float step;
    public int offsetX;
}
