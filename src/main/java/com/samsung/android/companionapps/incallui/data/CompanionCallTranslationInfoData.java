/*
 * Holds three flags for a call translation option (enabled, visible and checked), which Gson maps
 * to the JSON keys "enabled", "visible" and "checked". It is the payload type of
 * CallTranslationInfoData. The constructor starts all three at false, and each setter turns a null
 * argument into false rather than storing it. Equality compares the three flags by value.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CompanionCallTranslationInfoData {
    @SerializedName("enabled")
    @NonNull
    private Boolean mIsEnabled;
    @SerializedName("visible")
    @NonNull
    private Boolean mIsVisible;
    @SerializedName("checked")
    @NonNull
    private Boolean mIsChecked;

    @NonNull
    public Boolean getCheckedValue() {
        return mIsChecked;
    }

    @NonNull
    public Boolean getEnabledValue() {
        return mIsEnabled;
    }

    @NonNull
    public Boolean getVisibleValue() {
        return mIsVisible;
    }

    /**
     * A null argument is stored as false, so a missing value reads back as unchecked instead of
     * null.
     */
    public void setCheckedValue(@Nullable Boolean isChecked) {
        mIsChecked = (isChecked == null) ? false : isChecked;
    }

    public void setEnabledValue(@Nullable Boolean isEnabled) {
        mIsEnabled = (isEnabled == null) ? false : isEnabled;
    }

    public void setVisibleValue(@Nullable Boolean isVisible) {
        mIsVisible = (isVisible == null) ? false : isVisible;
    }

    /**
     * Flips only the checked flag, so true becomes false and false becomes true; enabled and
     * visible are left as they are.
     */
    public void toggleCheckedValue() {
        mIsChecked = !mIsChecked;
    }

    public CompanionCallTranslationInfoData() {
        mIsEnabled = false;
        mIsVisible = false;
        mIsChecked = false;
    }

    @Override
    @NonNull
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ", mIsEnabled: " + mIsEnabled
                + ", mIsVisible: " + mIsVisible + ", mIsChecked: " + mIsChecked;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type falls through to Object equality, which is identity, so the
        // result is false for them.
        if ((obj instanceof CompanionCallTranslationInfoData)) {
            return equals((CompanionCallTranslationInfoData) obj);
        }
        return super.equals(obj);
    }

    private boolean equals(@NonNull CompanionCallTranslationInfoData obj) {
        // Objects.equals compares the boxed flags by value, so two separate instances with the
        // same three flags are equal.
        return Objects.equals(this.mIsEnabled, obj.getEnabledValue())
                && Objects.equals(this.mIsVisible, obj.getVisibleValue())
                && Objects.equals(this.mIsChecked, obj.getCheckedValue());
    }
}
