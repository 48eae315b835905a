/*
 * Wraps the CapsuleSimple records read from JSON under capsuleSimpleList together with totalCount.
 * The count defaults to 0 and the list to null when their keys are missing. Nothing here checks
 * the count against the list size.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapsuleSimpleList {
    @SerializedName("totalCount")
    @Expose
    private int totalCount = 0;

    @SerializedName("capsuleSimpleList")
    @Expose
    private List<CapsuleSimple> capsuleList = null;

    public List<CapsuleSimple> getCapsuleList() {
        return capsuleList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCapsuleList(List<CapsuleSimple> capsuleList) {
        this.capsuleList = capsuleList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
