/*
 * Holds fixed integer identifiers, one per named color set, as static constants in an abstract
 * class that cannot be instantiated directly.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public abstract class ComplicationColors {
    public static final int complication_finedust_cn_lev_colors = 2130903089;
    public static final int complication_finedust_lev_colors = 2130903090;
    public static final int complication_spo_gauge_colors = 2130903091;
    public static final int complication_stress_gauge_colors = 2130903092;
    public static final int complication_stress_line_colors = 2130903093;

}
