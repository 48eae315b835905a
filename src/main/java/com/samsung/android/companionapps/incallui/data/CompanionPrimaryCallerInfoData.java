/*
 * Describes the primary caller for display: four text labels, three flags for spam or risk, tag
 * and emergency, and a caller info type. Each value has its own JSON key. Labels start empty, and
 * their setters store an empty string in place of null. Flags start false and the type starts at
 * -1. Equality compares all eight values, so two instances built from the same inputs are equal.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CompanionPrimaryCallerInfoData {
    @SerializedName("incomingLabel")
    @NonNull
    private String mIncomingLabel = "";
    @SerializedName("activeLabel")
    @NonNull
    private String mActiveLabel = "";
    @SerializedName("backgroundLabel")
    @NonNull
    private String mBackgroundLabel = "";
    @SerializedName("formattedNumberLabel")
    @NonNull
    private String mFormattedNumberLabel = "";
    /**
     * Declared as a primitive, so it holds false by default and cannot be null.
     */
    @SerializedName("spamOrRiskCall")
    @NonNull
    private boolean mIsSpamOrRiskCall = false;
    @SerializedName("isTag")
    @NonNull
    private boolean mIsTag = false;
    @SerializedName("isEmergencyCall")
    @NonNull
    private boolean mIsEmergencyCall = false;

    /**
     * Starts at -1 and keeps that value until setCallerInfoType is called or deserialization fills
     * it.
     */
    @SerializedName("callerInfoType")
    @NonNull
    private int mCallerInfoType = -1;

    @NonNull
    public String getActiveLabel() {
        return mActiveLabel;
    }

    @NonNull
    public String getBackgroundLabel() {
        return mBackgroundLabel;
    }

    public int getCallerInfoType() {
        return mCallerInfoType;
    }

    @NonNull
    public String getFormattedNumberLabel() {
        return mFormattedNumberLabel;
    }

    @NonNull
    public String getIncomingLabel() {
        return mIncomingLabel;
    }

    public boolean isEmergencyCall() {
        return mIsEmergencyCall;
    }

    public boolean isSpamOrRiskCall() {
        return mIsSpamOrRiskCall;
    }

    public boolean isTag() {
        return mIsTag;
    }

    /**
     * Null becomes the empty string, so clearing the label with null and setting it to "" leave
     * the same state, and the two compare equal.
     */
    public void setActiveLabel(@Nullable String label) {
        mActiveLabel = (label == null) ? "" : label;
    }

    public void setBackgroundLabel(@Nullable String backgroundLabel) {
        mBackgroundLabel = (backgroundLabel == null) ? "" : backgroundLabel;
    }

    /**
     * Accepts any int without a range check, including -1.
     */
    public void setCallerInfoType(int callerInfoType) {
        mCallerInfoType = callerInfoType;
    }

    public void setFormattedNumberLabel(@Nullable String formattedNumberLabel) {
        mFormattedNumberLabel = (formattedNumberLabel == null) ? "" : formattedNumberLabel;
    }

    public void setIncomingLabel(@Nullable String label) {
        mIncomingLabel = (label == null) ? "" : label;
    }

    public void setIsEmergencyCall(boolean isEmergencyCall) {
        mIsEmergencyCall = isEmergencyCall;
    }

    public void setIsSpamOrRiskCall(boolean isSpamCall) {
        mIsSpamOrRiskCall = isSpamCall;
    }

    public void setIsTag(boolean isTag) {
        mIsTag = isTag;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists all eight fields in declaration order after the class name and the hexadecimal
        // hash code.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ", mIncomingLabel: " + mIncomingLabel
                + ", mActiveLabel: " + mActiveLabel + ", mBackgroundLabel: " + mBackgroundLabel
                + ", mFormattedNumberLabel: " + mFormattedNumberLabel + ", mIsSpamOrRiskCall: " + mIsSpamOrRiskCall
                + ", mIsTag: " + mIsTag + ", mIsEmergencyCall: " + mIsEmergencyCall  + ", mCallerInfoType: " + mCallerInfoType;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type falls back to Object identity, which gives false.
        if ((obj instanceof CompanionPrimaryCallerInfoData)) {
            return equals((CompanionPrimaryCallerInfoData) obj);
        }
        return super.equals(obj);
    }

    private boolean equals(@NonNull CompanionPrimaryCallerInfoData obj) {
        // Compares the four labels by content, then boxes each flag and the type to compare them
        // by value. The labels are checked in a different order than they are declared, which does
        // not change the result.
        return Objects.equals(this.mIncomingLabel, obj.getIncomingLabel())
                && Objects.equals(this.mBackgroundLabel, obj.getBackgroundLabel())
                && Objects.equals(this.mActiveLabel, obj.getActiveLabel())
                && Objects.equals(this.mFormattedNumberLabel, obj.getFormattedNumberLabel())
                && Boolean.valueOf(mIsSpamOrRiskCall).equals(obj.isSpamOrRiskCall())
                && Boolean.valueOf(mIsTag).equals(obj.isTag())
                && Boolean.valueOf(mIsEmergencyCall).equals(obj.isEmergencyCall())
                && Integer.valueOf(mCallerInfoType).equals(obj.getCallerInfoType())
                ;
    }
}
