/*
 * Describes one token in a twinning relation: type, value, an optional url, apiFQDN, oAuthFQDN and
 * clientId, each mapped to its JSON key by Gson. It has no getters, so its fields are read only
 * through serialization.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TwinningToken implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("apiFQDN")
    @Expose
    private String apiFQDN;
    @SerializedName("oAuthFQDN")
    @Expose
    private String oAuthFQDN;
    @SerializedName("clientId")
    @Expose
    private String clientId;


    /**
     * Sets every field except url, which stays null until withUrl is called; tokenValue is stored
     * in value and written under the JSON key value.
     */
    public TwinningToken(@NonNull String type, @NonNull String tokenValue, @NonNull String apiFQDN, @NonNull String oAuthFQDN, @NonNull String clientId) {
        this.type = type;
        this.value = tokenValue;
        this.apiFQDN = apiFQDN;
        this.oAuthFQDN = oAuthFQDN;
        this.clientId = clientId;

    }



    @NonNull
    public TwinningToken withType(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    public TwinningToken withUrl(String url) {
        this.url = url;
        return this;
    }

    @NonNull
    public TwinningToken withValue(String value) {
        this.value = value;
        return this;
    }
}
