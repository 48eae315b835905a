package com.samsung.android.bixby.companion.repository.memberrepository.reset.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The detail of a reset response: the address where the user confirms the reset.
 */
public class ResetDetail {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
