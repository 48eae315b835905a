package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

/**
 * One dot of the weekly vitality line: its position in the chart, the day's score and its grade
 * (-1 when the grade is to be derived from the score).
 */
public final class DataPoint2 {
    public final int x;
    public final int y;
    public final int score;
    public final int grade;

    public DataPoint2(int x, int y, int score, int grade) {
        this.x = x;
        this.y = y;
        this.score = score;
        this.grade = grade;
    }
}
