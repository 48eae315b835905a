/*
 * Carries a call's current, maximum and minimum volume as plain ints under the JSON keys
 * "currentvolume", "maxvolume" and "minvolume". Each starts at -1 until a setter or
 * deserialization fills it, and equality compares all three values.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CompanionCallVolumeInfoData {
    @SerializedName("currentvolume")
    @NonNull
    private int mCurrentVolume = -1;
    @SerializedName("maxvolume")
    @NonNull
    private int mMaxVolume = -1;
    @SerializedName("minvolume")
    @NonNull
    private int mMinVolume = -1;

    @NonNull
    public int getCurrentVolume() {
        return mCurrentVolume;
    }

    @NonNull
    public int getMaxVolume() {
        return mMaxVolume;
    }

    @NonNull
    public int getMinVolume() {
        return mMinVolume;
    }

    /**
     * Stores the given int as is, with no check against the minimum and maximum volumes.
     */
    public void setCurrentVolume(@Nullable int vol) {
        mCurrentVolume = vol;
    }

    public void setMaxVolume(@Nullable int vol) {
        mMaxVolume = vol;
    }

    public void setMinVolume(@Nullable int vol) {
        mMinVolume = vol;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints current, then min, then max, which is not the order in which the fields are
        // declared.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ", mCurrentVolume: " + mCurrentVolume
                + ", mMinVolume: " + mMinVolume + ", mMaxVolume: " + mMaxVolume;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof CompanionCallVolumeInfoData)) {
            // Null or any other type falls back to Object identity, so it gives false.
            return equals((CompanionCallVolumeInfoData) obj);
        }
        return super.equals(obj);
    }

    private boolean equals(@NonNull CompanionCallVolumeInfoData obj) {
        // Each int is boxed and compared by value, so two separate instances holding volumes 3, 0
        // and 15 are equal.
        return Integer.valueOf(this.mCurrentVolume).equals(obj.getCurrentVolume())
                && Integer.valueOf(this.mMinVolume).equals(obj.getMinVolume())
                && Integer.valueOf(this.mMaxVolume).equals(obj.getMaxVolume());
    }
}
