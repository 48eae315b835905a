package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

public class ModelHealth$WaterData extends ModelHealth$HealthData implements Cloneable {
    /**
     * Until set, value and water_value hold -1, the goals hold 0 and the unit is empty. Anything
     * dividing by a goal must handle that initial 0.
     */
    private int value = -1;
    private int goal = 0;
    private float water_value = -1.0f;
    private float water_goal = 0.0f;
    private String water_unit = "";

    /**
     * The accessors are static and take the instance, so a null argument throws
     * NullPointerException.
     */
    public static int getGoal(ModelHealth$WaterData data) {
        return data.goal;
    }

    public static int getValue(ModelHealth$WaterData data) {
        return data.value;
    }

    public static float getWaterGoal(ModelHealth$WaterData data) {
        return data.water_goal;
    }

    public static String getWaterUnit(ModelHealth$WaterData data) {
        return data.water_unit;
    }

    public static float getWaterValue(ModelHealth$WaterData data) {
        return data.water_value;
    }

    public static void setGoal(ModelHealth$WaterData data, int goal) {
        data.goal = goal;
    }

    public static void setValue(ModelHealth$WaterData data, int value) {
        data.value = value;
    }

    public static void setWaterGoal(ModelHealth$WaterData data, float water_goal) {
        data.water_goal = water_goal;
    }

    public static void setWaterUnit(ModelHealth$WaterData data, String water_unit) {
        data.water_unit = water_unit;
    }

    public static void setWaterValue(ModelHealth$WaterData data, float water_value) {
        data.water_value = water_value;
    }

    /**
     * A shallow clone is complete here: the fields are primitives and an immutable String. It
     * returns Object, so callers must cast.
     */
    @Override
    public final Object clone() {
        try {
            return (ModelHealth$WaterData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override // com.samsung.android.watch.watchface.data.ModelHealth$HealthData
    public final String toString() {
        StringBuilder sb = new StringBuilder("WaterData{value=");
        sb.append(this.value);
        sb.append(", goal=");
        sb.append(this.goal);
        sb.append(", water_value=");
        sb.append(this.water_value);
        sb.append(", water_goal=");
        sb.append(this.water_goal);
        sb.append(", water_unit='");
        sb.append(this.water_unit);
        sb.append("', error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
