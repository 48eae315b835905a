/*
 * Holds one isEligible flag that Gson reads from the JSON key isEligible, left false when the key
 * is absent.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import com.google.gson.annotations.SerializedName;

public class FetchPartnerEligiblityResponse {
    @SerializedName("isEligible")
    private boolean isEligible;

    public boolean getIsEligible() {
        return isEligible;
    }

    public void setIsEligible(boolean eligible) {
        isEligible = eligible;
    }
}
