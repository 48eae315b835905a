package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;
import java.util.ArrayList;
import java.util.Iterator;

public class ModelHealth$VitalityScoreData extends ModelHealth$HealthData implements Cloneable {
    public int activity_grade;
    public int activity_trend_score;
    public int shr_grade;
    public int shrv_grade;
    public int sleep_grade;
    public int sleep_trend_score;
    public int sleeping_hr_value;
    public int sleeping_hrv_value;
    public int total_grade;
    public int total_score;
    /**
     * No default is set here, so this stays null until assigned.
     */
    public ArrayList<ModelHealth$VitalityScoreBinningData> weekly_total_score;

    /**
     * Deep copy: the copy gets a fresh list of cloned entries, so editing its weekly scores leaves
     * this instance untouched. A null weekly_total_score makes this throw NullPointerException.
     */
    @Override
    public final ModelHealth$VitalityScoreData clone() {
        try {
            ModelHealth$VitalityScoreData copy = (ModelHealth$VitalityScoreData) super.clone();
            copy.weekly_total_score = new ArrayList<>();
            Iterator<ModelHealth$VitalityScoreBinningData> it = this.weekly_total_score.iterator();
            while (it.hasNext()) {
                copy.weekly_total_score.add(it.next().clone());
            }
            return copy;
        } catch (CloneNotSupportedException unused) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    @Override // com.samsung.android.watch.watchface.data.ModelHealth$HealthData
    public final String toString() {
        StringBuilder sb = new StringBuilder("VitalityScoreData{total_score=");
        sb.append(this.total_score);
        sb.append(", sleep_trend_score=");
        sb.append(this.sleep_trend_score);
        sb.append(", activity_trend_score=");
        sb.append(this.activity_trend_score);
        sb.append(", sleeping_hr_value=");
        sb.append(this.sleeping_hr_value);
        sb.append(", sleeping_hrv_value=");
        sb.append(this.sleeping_hrv_value);
        sb.append(", total_grade=");
        sb.append(this.total_grade);
        sb.append(", sleep_grade=");
        sb.append(this.sleep_grade);
        sb.append(", activity_grade=");
        sb.append(this.activity_grade);
        sb.append(", shrv_grade=");
        sb.append(this.shrv_grade);
        sb.append(", shr_grade=");
        sb.append(this.shr_grade);
        sb.append(", weekly_total_score=");
        sb.append(this.weekly_total_score);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
