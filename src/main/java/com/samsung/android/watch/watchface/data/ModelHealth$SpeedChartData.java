package com.samsung.android.watch.watchface.data;

/**
 * Only dur and spd, both primitives, so the shallow clone is a full independent copy.
 */
public class ModelHealth$SpeedChartData implements Cloneable {
    public int dur;
    public float spd;

    @Override
    public final ModelHealth$SpeedChartData clone() {
        try {
            return (ModelHealth$SpeedChartData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SpeedChartData{dur=");
        sb.append(this.dur);
        sb.append(", spd=");
        sb.append(this.spd);
        sb.append("}");
        return sb.toString();
    }
}
