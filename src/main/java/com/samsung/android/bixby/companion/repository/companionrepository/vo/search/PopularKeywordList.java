package com.samsung.android.bixby.companion.repository.companionrepository.vo.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The popular search keywords in the detail of a search API response.
 */
public class PopularKeywordList {
    @SerializedName("keywords")
    @Expose
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

}
