/*
 * Request body for fetching sections for a list of target devices. Each constructor sets the
 * device list. Callers pick one of three forms: devices only, a single sectionId, or paging by
 * limit and offset. Fields that a constructor does not set stay null and can be filled later
 * through setters.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class SectionFetchRequestBody {
    /**
     * Section fetch Request Body
     * sectionId: String
     * Section(category) to fetch
     */
    @SerializedName("sectionId")
    private String mSectionId;

    @SerializedName("targetDeviceInfoList")
    private List<TargetDeviceInfo> mTargetDeviceInfoList;

    /**
     * Limit and offset are Integer so that they can be null. A body built with a section id leaves
     * both null, and under Gson's default settings they are then left out of the JSON.
     */
    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    /**
     * Each of the other constructors calls this one first, so the device list is always set the
     * same way.
     */
    public SectionFetchRequestBody(final List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }

    /**
     * For example, new SectionFetchRequestBody("id", devices) sets sectionId and the devices, and
     * leaves limit and offset null.
     */
    public SectionFetchRequestBody(final String sectionId, final List<TargetDeviceInfo> targetDeviceInfoList) {
        this(targetDeviceInfoList);
        mSectionId = sectionId;
    }

    /**
     * For example, new SectionFetchRequestBody(20, 0, devices) sets paging and leaves sectionId
     * null. Null values are stored without any check.
     */
    public SectionFetchRequestBody(final Integer limit, final Integer offset, final List<TargetDeviceInfo> targetDeviceInfoList) {
        this(targetDeviceInfoList);
        mLimit = limit;
        mOffset = offset;
    }

    public Integer getLimit() {
        return mLimit;
    }

    public Integer getOffset() {
        return mOffset;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public List<TargetDeviceInfo> getTargetDeviceInfoList() {
        return mTargetDeviceInfoList;
    }

    public void setLimit(final Integer limit) {
        mLimit = limit;
    }

    public void setOffset(final Integer offset) {
        mOffset = offset;
    }

    public void setSectionId(final String sectionId) {
        mSectionId = sectionId;
    }

    public void setTargetDeviceInfoList(final List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }
}
