package com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Why a line is not eligible for twinning, as the server gives it. */
@SuppressWarnings("unused")
public class IneligibilityReasons implements Serializable {
    @Expose
    @SerializedName("reasonCode")
    private String reasonCode;

    @Expose
    @SerializedName("reasonDescription")
    private String reasonDescription;

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }
}
