/*
 * Gson model that adds app-meta-data and aka-token to the ResponseBase fields; each getter returns
 * null when its key is missing from the JSON.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitialResponse extends ResponseBase {
    @Expose
    @SerializedName("app-meta-data")
    private String appMetaData;

    @Expose
    @SerializedName("aka-token")
    private String akaToken;

    public InitialResponse() {
        super();
    }

    public String getAkaToken() {
        return this.akaToken;
    }

    public String getAppMetaData() {
        return this.appMetaData;
    }

}
