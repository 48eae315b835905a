package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;

/**
 * value starts at -1.0f and goal at 0. achieved starts empty and non-null. Accessors are static
 * and take the instance explicitly.
 */
public class ModelHealth$StepsData extends ModelHealth$HealthData implements Cloneable {
    private ArrayList<String> achieved = new ArrayList<>();
    private float goal;
    private float value = -1.0f;

    public static ArrayList<String> getAchieved(ModelHealth$StepsData data) {
        return data.achieved;
    }

    public static float getGoal(ModelHealth$StepsData data) {
        return data.goal;
    }

    public static float getValue(ModelHealth$StepsData data) {
        return data.value;
    }

    /**
     * Keeps the caller's list as given. getAchieved likewise returns the live list.
     */
    public static void setAchieved(ModelHealth$StepsData data, ArrayList<String> achieved) {
        data.achieved = achieved;
    }

    public static void setGoal(ModelHealth$StepsData data, float goal) {
        data.goal = goal;
    }

    public static void setValue(ModelHealth$StepsData data, float value) {
        data.value = value;
    }

    /**
     * A new list is enough for achieved because its String entries are immutable. The list must be
     * non-null.
     */
    @Override
    public final Object clone() {
        try {
            ModelHealth$StepsData copy = (ModelHealth$StepsData) super.clone();
            copy.achieved = new ArrayList<>(this.achieved);
            return copy;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StepsData{value=");
        sb.append(this.value);
        sb.append(", goal=");
        sb.append(this.goal);
        sb.append(", achieved=");
        sb.append(this.achieved);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return androidx.browser.trusted.c.D(sb, this.link, "'}");
    }
}
