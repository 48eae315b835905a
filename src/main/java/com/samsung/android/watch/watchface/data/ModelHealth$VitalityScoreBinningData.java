package com.samsung.android.watch.watchface.data;

import unnamed.StringFormatter;

/**
 * One entry of the weekly score list. All fields are primitives, so the shallow clone is a full
 * copy.
 */
public class ModelHealth$VitalityScoreBinningData implements Cloneable {
    public int grade;
    public int index;
    public int score;

    public ModelHealth$VitalityScoreBinningData(int index, int score, int grade) {
        this.index = index;
        this.score = score;
        this.grade = grade;
    }

    @Override
    public final ModelHealth$VitalityScoreBinningData clone() {
        try {
            return (ModelHealth$VitalityScoreBinningData) super.clone();
        } catch (CloneNotSupportedException unused) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VitalityScoreBinningData{index=");
        sb.append(this.index);
        sb.append(", score=");
        sb.append(this.score);
        sb.append(", grade=");
        return StringFormatter.appendAndClose(sb, this.grade, '}');
    }
}
