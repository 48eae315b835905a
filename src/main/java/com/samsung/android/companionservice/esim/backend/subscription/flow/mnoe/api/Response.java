/*
 * Decodes JSON into a new object of the receiver's runtime class; the receiver's own fields are
 * left unchanged.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import com.google.gson.Gson;

public abstract class Response {
    public <T extends Response> T fromJson(String jsonString) {
        T response = (T) new Gson().fromJson(jsonString, getClass());
        return response;
    }
}
