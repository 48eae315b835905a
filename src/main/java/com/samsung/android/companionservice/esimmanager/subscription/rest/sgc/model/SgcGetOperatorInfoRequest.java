/*
 * Carries the mcc and mnc query values for the operator-info call. make rejects null codes up
 * front, while the public constructor accepts any values.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SgcGetOperatorInfoRequest {
    @Expose @SerializedName("mcc")
    public String mcc;

    @Expose @SerializedName("mnc")
    public String mnc;

    public SgcGetOperatorInfoRequest(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    /**
     * mcc is checked before mnc, so when both are null the message names mcc. Empty strings pass
     * both checks.
     */
    public static SgcGetOperatorInfoRequest make(@Nullable String mcc, @Nullable String mnc)
            throws IllegalArgumentException {
        if (mcc == null) {
            throw new IllegalArgumentException("mcc is null");
        }
        if (mnc == null) {
            throw new IllegalArgumentException("mnc is null");
        }
        return new SgcGetOperatorInfoRequest(mcc, mnc);
    }
}
