/*
 * Builds the JSON body of a request for the capsules of one section. The constructor sets all six
 * fields at once, Gson writes them under the keys named in the @SerializedName annotations, and
 * the setters let a caller change a value before the body is serialized. Paging rides on limit and
 * offset, which are passed through unchecked.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class CapsuleListPerSectionRequestBody {
    /**
     * These five fields have package access rather than private, so other classes in this package
     * can read and write them directly without the setters.
     */
    @SerializedName("deviceSubtypes")
    List<String> mDeviceSubtypeList;

    /**
     * As ints, limit and offset always appear in the JSON, as 0 when never set. Null lists and
     * strings are left out under Gson's default of skipping nulls.
     */
    @SerializedName("limit")
    int mLimit;

    @SerializedName("offset")
    int mOffset;

    @SerializedName("orderBy")
    String mOrderBy;

    @SerializedName("sectionId")
    String mSectionId;

    @SerializedName("targetDeviceInfoList")
    private List<TargetDeviceInfo> mTargetDeviceInfoList;

    public CapsuleListPerSectionRequestBody(List<String> deviceSubtypeList, int limit, int offset,
                                            String orderBy, String sectionId, List<TargetDeviceInfo> targetDeviceInfoList) {
        this.mDeviceSubtypeList = deviceSubtypeList;
        this.mLimit = limit;
        this.mOffset = offset;
        this.mOrderBy = orderBy;
        this.mSectionId = sectionId;
        this.mTargetDeviceInfoList = targetDeviceInfoList;
    }

    public List<String> getDeviceSubtypeList() {
        return mDeviceSubtypeList;
    }

    public int getLimit() {
        return mLimit;
    }

    public int getOffset() {
        return mOffset;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public List<TargetDeviceInfo> getTargetDeviceInfoList() {
        return mTargetDeviceInfoList;
    }

    public void setDeviceSubtypeList(List<String> deviceSubtypeList) {
        mDeviceSubtypeList = deviceSubtypeList;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setOrderBy(String orderBy) {
        mOrderBy = orderBy;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    public void setTargetDeviceInfoList(List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }
}
