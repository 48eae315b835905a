/*
 * Gson-mapped eligibility result: a boolean indicator, a list of IneligibilityReasons, a language
 * preference, a service id and the string under key tcUrl. Each field is read from the JSON key in
 * its SerializedName, and setters allow building the object in code.
 */
package com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class Eligibility implements Serializable {
    /**
     * A primitive boolean, so a response without eligibilityIndicator yields false rather than
     * null.
     */
    @Expose
    @SerializedName("eligibilityIndicator")
    private boolean eligibilityIndicator;

    /**
     * Stays null, not an empty list, when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("ineligibilityReasons")
    private List<IneligibilityReasons> ineligibilityReasons;

    @Expose
    @SerializedName("languagePreference")
    private String languagePreference;

    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    @Expose
    @SerializedName("tcUrl")
    private String tcUrl;

    public List<IneligibilityReasons> getIneligibilityReasons() {
        return ineligibilityReasons;
    }

    public String getLanguagePreference() {
        return languagePreference;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTcUrl() {
        return tcUrl;
    }

    /**
     * The getter uses the is prefix; JSON mapping depends on the field annotation, not on this
     * name.
     */
    public boolean isEligibilityIndicator() {
        return eligibilityIndicator;
    }

    public void setEligibilityIndicator(final boolean eligibilityIndicator) {
        this.eligibilityIndicator = eligibilityIndicator;
    }

    public void setIneligibilityReasons(final List<IneligibilityReasons> ineligibilityReasons) {
        this.ineligibilityReasons = ineligibilityReasons;
    }

    public void setLanguagePreference(final String languagePreference) {
        this.languagePreference = languagePreference;
    }

    public void setServiceId(final String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTcUrl(final String tcUrl) {
        this.tcUrl = tcUrl;
    }

}
