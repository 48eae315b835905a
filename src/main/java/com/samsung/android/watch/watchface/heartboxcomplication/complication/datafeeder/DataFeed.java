/*
 * Holds one immutable seven-part reading (max, min, a display string, a float value, lower and
 * upper limits and a color) that is passed between the data feeder and the viewers. Equality,
 * hashing and the text form are all computed from one array built by values(), so the three always
 * agree on which components count.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class DataFeed extends /* record */ RecordTag {
    public final int max;
    public final int min;
    public final float value;
    public final String valueStr;
    public final int color;
    public final int lowerLim;
    public final int upperLim;

    public DataFeed(int max, int min, String valueStr, float value, int lowerLim, int upperLim, int color) {
        this.max = max;
        this.min = min;
        this.valueStr = valueStr;
        this.value = value;
        this.lowerLim = lowerLim;
        this.upperLim = upperLim;
        this.color = color;
    }

    /**
     * The array order follows the constructor's parameter order, not the order the fields are
     * declared in. The string sits third and the float fourth, and toString pairs its labels with
     * this order.
     */
    public final Object[] values() {
        return new Object[]{Integer.valueOf(this.max), Integer.valueOf(this.min), this.valueStr, Float.valueOf(this.value), Integer.valueOf(this.lowerLim), Integer.valueOf(this.upperLim), Integer.valueOf(this.color)};
    }

    @Override
    public final boolean equals(Object other) {
        // The match is on the exact class, so a null or any other class gives false. Arrays.equals
        // then compares the boxed components with their equals methods, which means two NaN values
        // count as equal while 0.0f and -0.0f do not.
        if (other == null || DataFeed.class != other.getClass()) {
            return false;
        }
        return Arrays.equals(values(), ((DataFeed) other).values());
    }

    @Override
    public final int hashCode() {
        // The component hash is multiplied by 31 and the class hash is added, so equal records
        // always hash alike.
        return (Arrays.hashCode(values()) * 31) + DataFeed.class.hashCode();
    }

    @Override
    public final String toString() {
        Object[] objs = values();
        // The seven single-letter labels are split from one semicolon list and paired by index
        // with values(). For example, max=24 and min=1 print as "DataFeed[a=24, b=1, ...]".
        String[] names = "a;b;c;d;e;f;g".length() == 0 ? new String[0] : "a;b;c;d;e;f;g".split(";");
        StringBuilder builder = new StringBuilder();
        builder.append(DataFeed.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(objs[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
