/*
 * An immutable pair of a heart rate and a time index, with value-based equality, hashing and a
 * text form in the manner of a record.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class HourlyHeartRateAlertData
        extends RecordTag {
    public final float heartrate;
    public final int timeIndex;

    public HourlyHeartRateAlertData(float heartrate, int timeIndex) {
        this.heartrate = heartrate;
        this.timeIndex = timeIndex;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (HourlyHeartRateAlertData.class != object.getClass()) {
                return false;
            }
            HourlyHeartRateAlertData hourlyHeartRateAlertData = (HourlyHeartRateAlertData) object;
            // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
            if (Float.compare(this.heartrate, hourlyHeartRateAlertData.heartrate) != 0) {
                return false;
            }
            if (this.timeIndex != hourlyHeartRateAlertData.timeIndex) {
                bl = false;
            }
            return bl;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the boxed float and int together, then adds the class hash. Float hashing agrees
        // with Float.compare, so equal objects always hash equally.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.heartrate), this.timeIndex}) * 31 + HourlyHeartRateAlertData.class.hashCode();
    }

    @Override
    public final String toString() {
        // For example, a rate of 72.0 at index 3 prints as
        // HourlyHeartRateAlertData{heartrate=72.0, timeIndex=3}.
        return "HourlyHeartRateAlertData{heartrate=" + this.heartrate + ", timeIndex=" + this.timeIndex + '}';
    }
}
