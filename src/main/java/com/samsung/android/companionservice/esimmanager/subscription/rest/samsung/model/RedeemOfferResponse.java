package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import com.google.gson.annotations.SerializedName;

public class RedeemOfferResponse {
    /**
     * The eSIM activation code of the redeemed offer, bound from the JSON key "activationCode";
     * null when the key is absent.
     */
    @SerializedName("activationCode")
    private String activationCode;

    public String getActivationCode() {
        return activationCode;
    }
}
