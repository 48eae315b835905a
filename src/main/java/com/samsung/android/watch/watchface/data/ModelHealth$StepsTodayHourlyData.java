package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * No setters exist, so both lists are filled through the live references the getters return. Both
 * start empty and non-null.
 */
class ModelHealth$StepsTodayHourlyData extends ModelHealth$HealthData implements Cloneable {
    private ArrayList<ModelHealth$StepsBinningValue> binningData = new ArrayList<>();
    private ArrayList<ModelHealth$StepsBinningValue> value = new ArrayList<>();

    public ModelHealth$StepsTodayHourlyData() {}

    public static ArrayList<ModelHealth$StepsBinningValue> getBinningData(ModelHealth$StepsTodayHourlyData data) {
        return data.binningData;
    }

    public static ArrayList<ModelHealth$StepsBinningValue> getValue(ModelHealth$StepsTodayHourlyData data) {
        return data.value;
    }

    /**
     * value and binningData are each rebuilt with cloned elements, so mutating a copied bin never
     * changes the original.
     */
    @Override
    public final Object clone() {
        try {
            ModelHealth$StepsTodayHourlyData copy = (ModelHealth$StepsTodayHourlyData) super.clone();
            copy.value = new ArrayList<>();
            Iterator<ModelHealth$StepsBinningValue> it = this.value.iterator();
            while (it.hasNext()) {
                copy.value.add(it.next().clone());
            }
            copy.binningData = new ArrayList<>();
            Iterator<ModelHealth$StepsBinningValue> it2 = this.binningData.iterator();
            while (it2.hasNext()) {
                copy.binningData.add(it2.next().clone());
            }
            return copy;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StepsTodayHourlyData{value=");
        sb.append(this.value);
        sb.append(", binningData=");
        sb.append(this.binningData);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return androidx.browser.trusted.c.D(sb, this.link, "'}");
    }
}
