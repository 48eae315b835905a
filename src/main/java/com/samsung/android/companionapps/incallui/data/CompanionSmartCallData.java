/*
 * Holds four smart call text fields (name, number, type code and category code), each under its
 * own JSON key. Every field starts as an empty string, and each setter stores an empty string in
 * place of null. Equality compares the four strings by content, so two instances built from the
 * same values are equal even though they are separate objects.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CompanionSmartCallData {
    @SerializedName("smartCallName")
    @NonNull
    private String mSmartCallName = "";
    @SerializedName("smartCallNumber")
    @NonNull
    private String mSmartCallNumber = "";
    @SerializedName("smartCallTypeCode")
    @NonNull
    private String mSmartCallTypeCode = "";
    @SerializedName("smartCallCategoryCode")
    @NonNull
    private String mSmartCallCategoryCode = "";

    @NonNull
    public String getSmartCallCategoryCode() {
        return mSmartCallCategoryCode;
    }

    @NonNull
    public String getSmartCallName() {
        return mSmartCallName;
    }

    @NonNull
    public String getSmartCallNumber() {
        return mSmartCallNumber;
    }

    @NonNull
    public String getSmartCallTypeCode() {
        return mSmartCallTypeCode;
    }

    /**
     * Null becomes the empty string, so a code set with null and a code never set look the same to
     * the getter and to equals.
     */
    public void setSmartCallCategoryCode(@Nullable String smartCallCategoryCode) {
        mSmartCallCategoryCode = (smartCallCategoryCode == null) ? "" : smartCallCategoryCode;
    }

    public void setSmartCallName(@Nullable String smartCallName) {
        mSmartCallName = (smartCallName == null) ? "" : smartCallName;
    }

    public void setSmartCallNumber(@Nullable String smartCallNumber) {
        mSmartCallNumber = (smartCallNumber == null) ? "" : smartCallNumber;
    }

    public void setSmartCallTypeCode(@Nullable String smartCallTypeCode) {
        mSmartCallTypeCode = (smartCallTypeCode == null) ? "" : smartCallTypeCode;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the name, number, type code and category code in declaration order after the
        // class name and hexadecimal hash code.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ", mSmartCallName: " + mSmartCallName
                + ", mSmartCallNumber: " + mSmartCallNumber + ", mSmartCallTypeCode: " + mSmartCallTypeCode
                + ", mSmartCallCategoryCode: " + mSmartCallCategoryCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type falls back to Object identity, which gives false for them.
        if ((obj instanceof CompanionSmartCallData)) {
            return equals((CompanionSmartCallData) obj);
        }
        return super.equals(obj);
    }

    private boolean equals(@NonNull CompanionSmartCallData obj) {
        // Each field is compared with Objects.equals, which also treats two null values as a match
        // if a field ever holds null.
        return Objects.equals(this.mSmartCallName, obj.getSmartCallName())
                && Objects.equals(this.mSmartCallNumber, obj.getSmartCallNumber())
                && Objects.equals(this.mSmartCallTypeCode, obj.getSmartCallTypeCode())
                && Objects.equals(this.mSmartCallCategoryCode, obj.getSmartCallCategoryCode())
                ;
    }
}
