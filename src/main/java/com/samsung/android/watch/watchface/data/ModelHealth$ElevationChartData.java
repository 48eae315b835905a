package com.samsung.android.watch.watchface.data;

public class ModelHealth$ElevationChartData implements Cloneable {
    public int dur;
    public float elv;

    /**
     * Returns the concrete type so callers need no cast; with only primitive fields, the shallow
     * copy is complete.
     */
    public final ModelHealth$ElevationChartData clone() {
        try {
            return (ModelHealth$ElevationChartData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SpeedChartData{dur=");
        sb.append(this.dur);
        sb.append(", elv=");
        sb.append(this.elv);
        sb.append("}");
        return sb.toString();
    }
}
