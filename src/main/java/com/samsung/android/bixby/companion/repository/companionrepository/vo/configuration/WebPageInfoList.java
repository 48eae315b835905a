/*
 * Container that Gson fills from the JSON array "webUrlList", giving access to its entries as a
 * list of web page records.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebPageInfoList {
    @SerializedName("webUrlList")
    private List<WebPageInfo> mWebPageInfoList;

    public List<WebPageInfo> getWebPageInfoList() {
        return mWebPageInfoList;
    }

    public void setWebPageInfoList(List<WebPageInfo> webPageInfoList) {
        mWebPageInfoList = webPageInfoList;
    }

}
