package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

public class ModelHealth$BreathData extends ModelHealth$HealthData implements Cloneable {
    /**
     * Unlike the other readings, value has no -1 default and starts at 0.
     */
    public int value;

    @Override
    public final Object clone() {
        try {
            // The class adds only an int, so super.clone() copies it fully.
            return (ModelHealth$BreathData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BreathData{value=");
        sb.append(this.value);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
