package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The three lists have no initializers and start null, so they must be assigned before clone is
 * called.
 */
public class ModelHealth$StressChartData extends ModelHealth$HealthData implements Cloneable {
    public float averageOfDay;
    public ArrayList<ModelHealth$StressExtraSections> extraSections;
    public ArrayList<ModelHealth$StressBinningLevelValue> levelValue;
    public String measure_mode;
    public float scaledAverageOfDay;
    public ArrayList<ModelHealth$StressBinningValue> value;

    /**
     * Every element of value, levelValue and extraSections is cloned into a new list, and a null
     * list throws NullPointerException. measure_mode is shared, which holds because String is
     * immutable.
     */
    @Override
    public final Object clone() {
        try {
            ModelHealth$StressChartData copy = (ModelHealth$StressChartData) super.clone();
            copy.value = new ArrayList<>();
            Iterator<ModelHealth$StressBinningValue> it = this.value.iterator();
            while (it.hasNext()) {
                copy.value.add(it.next().clone());
            }
            copy.levelValue = new ArrayList<>();
            Iterator<ModelHealth$StressBinningLevelValue> it2 = this.levelValue.iterator();
            while (it2.hasNext()) {
                copy.levelValue.add(it2.next().clone());
            }
            copy.extraSections = new ArrayList<>();
            Iterator<ModelHealth$StressExtraSections> it3 = this.extraSections.iterator();
            while (it3.hasNext()) {
                copy.extraSections.add(it3.next().clone());
            }
            return copy;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StressChartData{value=");
        sb.append(this.value);
        sb.append(", levelValue=");
        sb.append(this.levelValue);
        sb.append(", extraSections=");
        sb.append(this.extraSections);
        sb.append(", measure_mode='");
        sb.append(this.measure_mode);
        sb.append("', averageOfDay=");
        sb.append(this.averageOfDay);
        sb.append(", scaledAverageOfDay=");
        sb.append(this.scaledAverageOfDay);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return androidx.browser.trusted.c.D(sb, this.link, "'}");
    }
}
