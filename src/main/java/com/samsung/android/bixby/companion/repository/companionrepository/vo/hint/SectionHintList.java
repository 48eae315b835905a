/*
 * Top-level container that Gson fills from the "sectionHintList" array, and each element becomes a
 * SectionHint that can also be stored as a Room row.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionHintList {

    @SerializedName("sectionHintList")
    @Expose
    private List<SectionHint> mSectionHintList;

    public List<SectionHint> getSectionHintList() {
        return mSectionHintList;
    }

    public void setSectionHintList(List<SectionHint> sectionHintList) {
        mSectionHintList = sectionHintList;
    }
}
