/*
 * Gson model of the reply to an EAP payload request. Beyond the ResponseBase fields it reads only
 * aka-token, which getAkaToken returns, or null when the key is absent.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EapPayldResponse extends ResponseBase {
    @Expose
    @SerializedName("aka-token")
    private String akaToken;

    public EapPayldResponse() {
        super();
    }

    public String getAkaToken() {
        return akaToken;
    }
}
