package com.samsung.android.watch.watchface.data;

/**
 * Defaults: value -1.0f, scaledValue -1, timeInMillis and timeOffset -1, stressStatus empty, while
 * min and max start at 0. Accessors are static and take the instance as their first argument.
 */
public class ModelHealth$StressData extends ModelHealth$HealthData implements Cloneable {
    private float max;
    private float min;
    private int scaledValue = -1;
    private String stressStatus = "";
    private long timeInMillis = -1;
    private long timeOffset = -1;
    private float value = -1.0f;

    public static float getMax(ModelHealth$StressData data) {
        return data.max;
    }

    public static float getMin(ModelHealth$StressData data) {
        return data.min;
    }

    public static int getScaledValue(ModelHealth$StressData data) {
        return data.scaledValue;
    }

    public static String getStressStatus(ModelHealth$StressData data) {
        return data.stressStatus;
    }

    public static long getTimeInMillis(ModelHealth$StressData data) {
        return data.timeInMillis;
    }

    public static long getTimeOffset(ModelHealth$StressData data) {
        return data.timeOffset;
    }

    public static float getValue(ModelHealth$StressData data) {
        return data.value;
    }

    public static void setMax(ModelHealth$StressData data, float max) {
        data.max = max;
    }

    public static void setMin(ModelHealth$StressData data, float min) {
        data.min = min;
    }

    public static void setScaledValue(ModelHealth$StressData data, int scaledValue) {
        data.scaledValue = scaledValue;
    }

    /**
     * Accepts null without a check, and toString then prints null inside the quotes.
     */
    public static void setStressStatus(ModelHealth$StressData data, String stressStatus) {
        data.stressStatus = stressStatus;
    }

    public static void setTimeInMillis(ModelHealth$StressData data, long timeInMillis) {
        data.timeInMillis = timeInMillis;
    }

    public static void setTimeOffset(ModelHealth$StressData data, long timeOffset) {
        data.timeOffset = timeOffset;
    }

    public static void setValue(ModelHealth$StressData data, float value) {
        data.value = value;
    }

    /**
     * The shallow copy is complete for the fields declared here, since they are primitives and an
     * immutable String.
     */
    @Override
    public final Object clone() {
        try {
            return (ModelHealth$StressData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StressData{value=");
        sb.append(this.value);
        sb.append(", scaledValue=");
        sb.append(this.scaledValue);
        sb.append(", stressStatus='");
        sb.append(this.stressStatus);
        sb.append("', min=");
        sb.append(this.min);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(", timeInMillis=");
        sb.append(this.timeInMillis);
        sb.append(", timeOffset=");
        sb.append(this.timeOffset);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return androidx.browser.trusted.c.D(sb, this.link, "'}");
    }
}
