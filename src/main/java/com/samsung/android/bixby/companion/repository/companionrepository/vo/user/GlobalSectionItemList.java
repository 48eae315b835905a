/*
 * Wraps the global section response: a list of GlobalSectionItem under sectionList, plus a total
 * section count.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalSectionItemList {
    @Expose
    @SerializedName("sectionList")
    private List<GlobalSectionItem> mSectionItemList;

    /**
     * This is an Integer, not an int, so it is null when the key is absent. Auto-unboxing a null
     * here throws NullPointerException.
     */
    @Expose
    @SerializedName("totalSectionCount")
    private Integer mTotalSectionCount;

    public List<GlobalSectionItem> getSectionItemList() {
        return mSectionItemList;
    }

    public Integer getTotalSectionCount() {
        return mTotalSectionCount;
    }

    public void setSectionItemList(final List<GlobalSectionItem> sectionItemList) {
        mSectionItemList = sectionItemList;
    }

    public void setTotalSectionCount(final Integer totalSectionCount) {
        mTotalSectionCount = totalSectionCount;
    }
}
