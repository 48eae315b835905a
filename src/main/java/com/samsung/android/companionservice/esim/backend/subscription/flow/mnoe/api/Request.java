/*
 * Base for outgoing requests: shares the app name and vendor constant, and one encoder that logs
 * the request's toString before serializing it with Gson.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public abstract class Request {

    public static final String APP = "CompanionDevice";

    static final String COMPANION_VENDOR_SAMSUNG = "Samsung";

    public String toJson() {
        Gson gson = new GsonBuilder().create(); // JSON keys come from the @SerializedName annotations
        CsEsimLog.i("MNOE", toString());
        return gson.toJson(this);
    }
}
