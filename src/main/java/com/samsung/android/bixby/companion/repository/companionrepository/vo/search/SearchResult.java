/*
 * Holds one page of search results. Gson fills the capsule list, the hint list and a separate
 * total count for each from the response JSON, and the getters and setters pass those values
 * through unchanged.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.search;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;

import java.util.List;

public class SearchResult {
    @SerializedName("capsuleList")
    private List<CapsuleSimple> mCapsuleList;

    /**
     * A server-reported total kept apart from mCapsuleList, so it can exceed the list's size.
     * Nothing here checks the two against each other, and it stays 0 when the key is absent.
     */
    @SerializedName("capsuleTotalCount")
    private int mCapsuleTotalCount;

    @SerializedName("hintList")
    private List<HintSimple> mHintList;

    /**
     * Follows the same rule as mCapsuleTotalCount, for the hint list.
     */
    @SerializedName("hintTotalCount")
    private int mHintTotalCount;

    public List<CapsuleSimple> getCapsuleList() {
        return mCapsuleList;
    }

    public int getCapsuleTotalCount() {
        return mCapsuleTotalCount;
    }

    public List<HintSimple> getHintList() {
        return mHintList;
    }

    public int getHintTotalCount() {
        return mHintTotalCount;
    }

    public void setCapsuleList(List<CapsuleSimple> capsuleList) {
        mCapsuleList = capsuleList;
    }

    public void setCapsuleTotalCount(int capsuleTotalCount) {
        mCapsuleTotalCount = capsuleTotalCount;
    }

    public void setHintList(List<HintSimple> hintList) {
        mHintList = hintList;
    }

    public void setHintTotalCount(int hintTotalCount) {
        mHintTotalCount = hintTotalCount;
    }
}
