package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

public class ModelHealth$FloorData extends ModelHealth$HealthData implements Cloneable {
    private float value;

    public ModelHealth$FloorData() {
        // -1 marks value as not yet set, unlike a real 0.
        this.value = -1.0f;
    }

    @Override
    public final Object clone() {
        try {
            // Only a float is added, so the shallow super.clone() copy is complete.
            return (ModelHealth$FloorData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FloorData{value=");
        sb.append(this.value);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
