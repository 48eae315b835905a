package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fields have no initializers. The SleepData constructor fills them with -1 counts, empty strings
 * and an empty message list.
 */
public class ModelHealth$SleepCoachingData extends ModelHealth$HealthData implements Cloneable {
    public int animal_type;
    public ArrayList<ModelHealth$SleepCoachingMsgData> coaching_msg;
    public String condition;
    public String deeplink;
    public int number_of_checked_habit;
    public int number_total_habit;

    /**
     * Builds a fresh list and clones each message, so editing the copy never reaches the original.
     * coaching_msg must be non-null here.
     */
    @Override
    public final ModelHealth$SleepCoachingData clone() {
        try {
            ModelHealth$SleepCoachingData sleepCoachingData = (ModelHealth$SleepCoachingData) super.clone();
            sleepCoachingData.coaching_msg = new ArrayList<>();
            Iterator<ModelHealth$SleepCoachingMsgData> it = this.coaching_msg.iterator();
            while (it.hasNext()) {
                sleepCoachingData.coaching_msg.add(it.next().clone());
            }
            return sleepCoachingData;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SleepCoachingData{coaching_msg=");
        sb.append(this.coaching_msg);
        sb.append(", number_of_checked_habit=");
        sb.append(this.number_of_checked_habit);
        sb.append(", number_total_habit=");
        sb.append(this.number_total_habit);
        sb.append(", animal_type=");
        sb.append(this.animal_type);
        sb.append(", condition='");
        sb.append(this.condition);
        sb.append("', deeplink='");
        return androidx.browser.trusted.c.D(sb, this.deeplink, "'}");
    }
}
