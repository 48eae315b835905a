/*
 * An immutable triple of time, value and a visibility flag, with value equality in the style of a
 * record. values() packs the three components into an array, and equals, hashCode and toString all
 * build on that array, so they agree on which fields count.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class DataPoint extends RecordTag {
    public final float time;
    public final float value;
    public final boolean visible;

    public DataPoint(float time, float value, boolean visible) {
        this.time = time;
        this.value = value;
        this.visible = visible;
    }

    public final Object[] values() {
        return new Object[]{Float.valueOf(this.time), Float.valueOf(this.value), Boolean.valueOf(this.visible)};
    }

    /**
     * Only another object whose class is exactly DataPoint can be equal. Arrays.equals compares
     * the boxed floats with Float.equals, so NaN matches NaN while 0.0 and -0.0 differ.
     */
    @Override
    public final boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            Class otherClass = o.getClass();
            if (DataPoint.class == otherClass) {
                equal = Arrays.equals(values(), ((DataPoint) o).values());
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Built from the same array that equals compares, so equal points always get equal hashes.
        int hash = Arrays.hashCode(values()) * 31;
        return DataPoint.class.hashCode() + hash;
    }

    // Formats as a record does: Name[component=value, ...]
    @Override
    public final String toString() {
        Object[] values = values();
        // An empty name string gives no names, because splitting it would return one empty entry.
        // Names pair with values() by index.
        int length = "a;b;c".length();
        int i = 0;
        String[] names;
        if (length == 0) {
            names = new String[0];
        } else {
            names = "a;b;c".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(DataPoint.class.getSimpleName());
        builder.append("[");
        for (; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
