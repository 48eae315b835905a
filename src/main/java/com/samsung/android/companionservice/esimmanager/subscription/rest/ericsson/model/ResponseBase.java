/*
 * Holds the fields that every reply model shares: message id, response code and an optional AKA
 * challenge. Subclasses add their own method-specific payload.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBase {
    /**
     * Both ints default to 0 when their keys are missing from the JSON.
     */
    @Expose
    @SerializedName("message-id")
    private int messageId;
    @Expose
    @SerializedName("response-code")
    private int responseCode;
    @Expose
    @SerializedName("aka-challenge")
    private String akaChallenge;

    public String getAkaChallenge() {
        return akaChallenge;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
