/*
 * Holds app settings read from JSON. Gson fills the six private string fields by their hyphenated
 * key names, such as client-id. The class has getters only, with no setters or constructor
 * arguments, so its values come only from deserialization.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppMetaData {
    /**
     * Each key names a JSON property; a key missing from the input leaves its field null.
     */
    @SerializedName("carrier-authentication-portal")
    @Expose
    private String mCarrierAuthenticationPortal;

    @SerializedName("service-name")
    @Expose
    private String mServiceName;

    @SerializedName("client-id")
    @Expose
    private String mClientId;

    @SerializedName("client-secret")
    @Expose
    private String mClientSecret;

    @SerializedName("redirect-uri")
    @Expose
    private String mRedirectUri;

    @SerializedName("scope")
    @Expose
    private String mScope;

    public String getCarrierAuthenticationPortal() {
        return mCarrierAuthenticationPortal;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public String getRedirectUri() {
        return mRedirectUri;
    }

    public String getScope() {
        return mScope;
    }

}
