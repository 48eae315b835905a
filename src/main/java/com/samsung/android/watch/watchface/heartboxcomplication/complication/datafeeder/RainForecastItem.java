/*
 * Holds one forecast column as an immutable value: rain probability, icon path, time label and
 * timestamp. equals, hashCode and toString all work from values(), which returns the four fields
 * in a fixed order, so equal items always hash alike and print alike.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class RainForecastItem extends RecordTag {
    public final String iconPath;
    public final int rainProbability;
    public final long timestamp;
    public final String timeLabel;

    public RainForecastItem(int rainProbability, String iconPath, String timeLabel, long timestamp) {
        this.rainProbability = rainProbability;
        this.iconPath = iconPath;
        this.timeLabel = timeLabel;
        this.timestamp = timestamp;
    }

    /**
     * The order is probability, icon, label, timestamp. toString names these positions.
     */
    public final Object[] values() {
        return new Object[]{
            Integer.valueOf(this.rainProbability),
            this.iconPath,
            this.timeLabel,
            Long.valueOf(this.timestamp)
        };
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        // Equal only for the exact same class with the same four values compared element by
        // element. Null gives false.
        if (other != null && RainForecastItem.class == other.getClass()) {
            equal = Arrays.equals(this.values(), ((RainForecastItem) other).values());
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(this.values());
        // The array hash is combined with the class's hash, matching equals' class check.
        return result * 31 + RainForecastItem.class.hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = this.values();
        // Labels the values by position, giving "RainForecastItem[a=<probability>, b=<icon>,
        // c=<label>, d=<timestamp>]".
        String fieldSpec = "a;b;c;d";
        String[] fieldNames;
        if (fieldSpec.length() == 0) {
            fieldNames = new String[0];
        } else {
            fieldNames = fieldSpec.split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(RainForecastItem.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < fieldNames.length; i++) {
            sb.append(fieldNames[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != fieldNames.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
