/*
 * Gson model carrying app-meta-data and an app-token on top of ResponseBase. IpAuthTokenMessage
 * copies both the token and the message id from it.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpAuthResponse extends ResponseBase {
    @Expose
    @SerializedName("app-meta-data")
    private String appMetaData;

    @Expose
    @SerializedName("app-token")
    private String appToken;

    public String getAppMetaData() {
        return appMetaData;
    }

    public String getAppToken() {
        return appToken;
    }
}
