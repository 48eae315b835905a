/*
 * Holds a response whose sectionList key is read as Section objects. It uses the same JSON key as
 * GlobalSectionItemList but a different element type.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section;

import java.util.List;

public class GlobalSectionList {
    /**
     * SectionList
     */

    @Expose
    @SerializedName("sectionList")
    private List<Section> mSectionList;

    /**
     * This returns null if the JSON had no sectionList key.
     */
    public List<Section> getSectionList() {
        return mSectionList;
    }

    public void setSectionList(final List<Section> sectionList) {
        mSectionList = sectionList;
    }
}
