/*
 * Maps one JSON entry holding a readiness flag, a page name and a page URL, each reached through
 * plain getters and setters.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration;

import com.google.gson.annotations.SerializedName;

public class WebPageInfo {
    /**
     * Read from the JSON key "isWebPage" and false when that key is absent.
     */
    @SerializedName("isWebPage")
    private boolean mIsWebPageReady;

    @SerializedName("webName")
    private String mWebPageName;

    /**
     * Kept as a raw string, and nothing here checks its format.
     */
    @SerializedName("webUrl")
    private String mWebPageUrl;

    public String getWebPageName() {
        return mWebPageName;
    }

    public String getWebPageUrl() {
        return mWebPageUrl;
    }

    public boolean isWebPageReady() {
        return mIsWebPageReady;
    }

    public void setWebPageName(String webPageName) {
        mWebPageName = webPageName;
    }

    public void setWebPageReady(boolean webPageReady) {
        mIsWebPageReady = webPageReady;
    }

    public void setWebPageUrl(String webPageUrl) {
        mWebPageUrl = webPageUrl;
    }
}
