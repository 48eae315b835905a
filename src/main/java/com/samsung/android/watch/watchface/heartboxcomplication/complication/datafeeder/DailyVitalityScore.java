/*
 * Holds one day's vitality result: its day of month, grade and score.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

public final class DailyVitalityScore {
    public int dayOfMonth;
    public int grade;
    public int score;
}
