package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

import java.util.ArrayList;

public class ModelHealth$BloodOxygenData extends ModelHealth$HealthData implements Cloneable {
    private long endTimeInMillis;
    private float max;
    private String measure_mode;
    private float min;
    private ArrayList<RangedFloatValue> ranges;
    private float spo2Max;
    private float spo2Min;
    private long startTimeInMillis;
    private long timeInMillis;
    private long timeOffset;
    private float value;

    /**
     * -1 marks every reading and time field as not yet set, while min and max keep the float
     * default of 0.
     */
    public ModelHealth$BloodOxygenData() {
        this.value = -1.0f;
        this.timeInMillis = -1;
        this.ranges = new ArrayList<>();
        this.measure_mode = "";
        this.spo2Min = -1.0f;
        this.spo2Max = -1.0f;
        this.startTimeInMillis = -1;
        this.endTimeInMillis = -1;
        this.timeOffset = -1;
    }

    @Override
    public final Object clone() {
        try {
            ModelHealth$BloodOxygenData modelHealth$BloodOxygenData = (ModelHealth$BloodOxygenData) super.clone();
            // super.clone() is shallow, so the copy gets its own ranges list; the RangedFloatValue
            // entries stay shared with the original.
            modelHealth$BloodOxygenData.ranges = new ArrayList<>(this.ranges);
            return modelHealth$BloodOxygenData;
        } catch (CloneNotSupportedException unused) {
            // Unreachable, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BloodOxygenData{value=");
        sb.append(this.value);
        sb.append(", min=");
        sb.append(this.min);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(", timeInMillis=");
        sb.append(this.timeInMillis);
        sb.append(", ranges=");
        sb.append(this.ranges);
        sb.append(", measure_mode='");
        sb.append(this.measure_mode);
        sb.append("', spo2Min=");
        sb.append(this.spo2Min);
        sb.append(", spo2Max=");
        sb.append(this.spo2Max);
        sb.append(", startTimeInMillis=");
        sb.append(this.startTimeInMillis);
        sb.append(", endTimeInMillis=");
        sb.append(this.endTimeInMillis);
        sb.append(", timeOffset=");
        sb.append(this.timeOffset);
        // String fields are wrapped in single quotes, numbers are not.
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
