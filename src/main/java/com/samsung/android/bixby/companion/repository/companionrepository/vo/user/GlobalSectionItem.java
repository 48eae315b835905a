/*
 * Holds one section (category) as Gson reads it from a global section response. It carries the
 * section's id and display name, three icon URLs for selected, light and dark states, and the
 * enabled capsules with their total count. GlobalSectionItemList holds a list of these under its
 * sectionList key. The class only stores values, with plain getters and setters and no checks.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;

import java.util.List;

public class GlobalSectionItem {
    /**
     * Global Section Item
     * sectionId
     * Section(category) id
     * sectionDisplayName
     * Section(category) name
     * selectedIconUrl
     * Icon for selected state section
     * lightIconUrl
     * Icon for light theme state section
     * darkIconUrl
     * Icon for dark theme state section
     * enabledCapsuleTotalCount
     * Total number of enabled capsules in the section
     * enabledCapsuleSimpleList: List object of Capsule
     * List of Capsule for the Section(category)
     */

    @Expose
    @SerializedName("sectionId")
    private String mSectionId;

    @Expose
    @SerializedName("sectionDisplayName")
    private String mSectionDisplayName;

    /**
     * This is null when the key is absent. It may hold fewer entries than
     * mEnabledCapsuleTotalCount, because nothing here ties the two together.
     */
    @Expose
    @SerializedName("enabledCapsuleSimpleList")
    private List<CapsuleSimple> mEnabledCapsuleSimpleList;

    /**
     * This is a primitive int, so a missing key reads as 0. It is the count as the server sent it,
     * not the size of the list above.
     */
    @Expose
    @SerializedName("enabledCapsuleTotalCount")
    private int mEnabledCapsuleTotalCount;

    /**
     * The three icon URLs are stored as plain strings and are not checked here. Each may be null
     * if its key is missing.
     */
    @Expose
    @SerializedName("selectedIconUrl")
    private String mSelectedIconUrl;

    @Expose
    @SerializedName("lightIconUrl")
    private String mLightIconUrl;

    @Expose
    @SerializedName("darkIconUrl")
    private String mDarkIconUrl;

    public String getDarkIconUrl() {
        return mDarkIconUrl;
    }

    public List<CapsuleSimple> getEnabledCapsuleSimpleList() {
        return mEnabledCapsuleSimpleList;
    }

    /**
     * This returns the stored count as is. Use getEnabledCapsuleSimpleList().size() if the number
     * of entries actually present is needed.
     */
    public int getEnabledCapsuleTotalCount() {
        return mEnabledCapsuleTotalCount;
    }

    public String getLightIconUrl() {
        return mLightIconUrl;
    }

    public String getSectionDisplayName() {
        return mSectionDisplayName;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public String getSelectedIconUrl() {
        return mSelectedIconUrl;
    }

    public void setDarkIconUrl(final String darkIconUrl) {
        mDarkIconUrl = darkIconUrl;
    }

    public void setEnabledCapsuleSimpleList(final List<CapsuleSimple> enabledCapsuleSimpleList) {
        mEnabledCapsuleSimpleList = enabledCapsuleSimpleList;
    }

    public void setEnabledCapsuleTotalCount(final int enabledCapsuleTotalCount) {
        mEnabledCapsuleTotalCount = enabledCapsuleTotalCount;
    }

    public void setLightIconUrl(final String lightIconUrl) {
        mLightIconUrl = lightIconUrl;
    }

    public void setSectionDisplayName(final String sectionDisplayName) {
        mSectionDisplayName = sectionDisplayName;
    }

    public void setSectionId(final String sectionId) {
        mSectionId = sectionId;
    }

    public void setSelectedIconUrl(final String selectedIconUrl) {
        mSelectedIconUrl = selectedIconUrl;
    }
}
