/*
 * Gson model of the twinning eligibility response, filled from the JSON key eligibility.
 */
package com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class GetTwinningRelationEligibilityResponseBody implements Serializable {
    @Expose
    @SerializedName("eligibility")
    private List<Eligibility> eligibility = null;

    /**
     * Null when the response had no eligibility key, since nothing replaces the initial null.
     */
    public List<Eligibility> getEligibility() {
        return eligibility;
    }

    public void setEligibility(final List<Eligibility> eligibility) {
        this.eligibility = eligibility;
    }
}
