package com.samsung.android.watch.watchface.data;

import androidx.media3.session.legacy.a_2;

/**
 * One day's entry in the weekly workout list. Both fields are primitives, so the shallow clone is
 * a full copy.
 */
public class ModelHealth$WorkoutDailyInfo implements Cloneable {
    public boolean has_workout;
    public long local_day_time;

    public ModelHealth$WorkoutDailyInfo(long local_day_time, boolean has_workout) {
        this.local_day_time = local_day_time;
        this.has_workout = has_workout;
    }

    @Override
    public final ModelHealth$WorkoutDailyInfo clone() {
        try {
            return (ModelHealth$WorkoutDailyInfo) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkoutDailyInfo{local_day_time=");
        sb.append(this.local_day_time);
        sb.append(", has_workout=");
        return a_2.o(sb, this.has_workout, '}');
    }
}
