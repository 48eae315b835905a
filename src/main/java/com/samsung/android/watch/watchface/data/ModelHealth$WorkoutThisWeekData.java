package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;
import java.util.ArrayList;
import java.util.Iterator;

public class ModelHealth$WorkoutThisWeekData extends ModelHealth$HealthData implements Cloneable {
    /**
     * total_duration is -1 until set. daily_info starts empty rather than null, so clone and
     * toString work on a fresh instance.
     */
    public int total_duration = -1;
    public ArrayList<ModelHealth$WorkoutDailyInfo> daily_info = new ArrayList<>();

    @Override
    public final Object clone() {
        try {
            // Each daily entry is cloned into a new list, so changing the copy's days leaves this
            // instance unchanged.
            ModelHealth$WorkoutThisWeekData copy = (ModelHealth$WorkoutThisWeekData) super.clone();
            copy.daily_info = new ArrayList<>();
            Iterator<ModelHealth$WorkoutDailyInfo> it = this.daily_info.iterator();
            while (it.hasNext()) {
                copy.daily_info.add(it.next().clone());
            }
            return copy;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override // com.samsung.android.watch.watchface.data.ModelHealth$HealthData
    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkoutThisWeekData{total_duration=");
        sb.append(this.total_duration);
        sb.append(", daily_info=");
        sb.append(this.daily_info);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
