package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

import java.util.ArrayList;

public class ModelHealth$BodyCompositionData extends ModelHealth$HealthData implements Cloneable {
    private float diff;
    private float max;
    private float min;
    private ArrayList<RangedFloatValue> ranges;
    private float value;

    /**
     * Only value starts at -1; diff, min and max keep the float default of 0.
     */
    public ModelHealth$BodyCompositionData() {
        this.value = -1.0f;
        this.ranges = new ArrayList<>();
    }

    @Override
    public final Object clone() {
        try {
            ModelHealth$BodyCompositionData modelHealth$BodyCompositionData = (ModelHealth$BodyCompositionData) super.clone();
            // Gives the copy its own ranges list, so adding or removing entries on one object
            // leaves the other alone; the entries themselves stay shared.
            modelHealth$BodyCompositionData.ranges = new ArrayList<>(this.ranges);
            return modelHealth$BodyCompositionData;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BodyCompositionData{value=");
        sb.append(this.value);
        sb.append(", diff=");
        sb.append(this.diff);
        sb.append(", min=");
        sb.append(this.min);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(", ranges=");
        sb.append(this.ranges);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
