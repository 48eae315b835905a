/*
 * Request body for fetching services: an optional capsule id, paging limit and offset, the target
 * devices and an optional testing revision. The constructors chain from one argument to five,
 * filling the missing values with null. isNewPermission starts as true and no constructor changes
 * it, so it becomes false only through setNewPermission.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class ServiceFetchRequestBody {
    @SerializedName("capsuleId")
    private String mCapsuleId;
    /**
     * Defaults to true for every constructor; with default Gson settings the one-argument form
     * serializes as {"isNewPermission":true,"targetDeviceInfoList":[...]}, because its null fields
     * are left out.
     */
    @SerializedName("isNewPermission")
    private boolean mIsNewPermission = true;
    @SerializedName("limit")
    private Integer mLimit;
    @SerializedName("offset")
    private Integer mOffset;
    @SerializedName("targetDeviceInfoList")
    private List<TargetDeviceInfo> mTargetDeviceInfoList;
    @SerializedName("testingCanRevision")
    private String mTestingCanRevision;

    /**
     * Capsule id, limit, offset and testing revision all stay null here.
     */
    public ServiceFetchRequestBody(List<TargetDeviceInfo> targetDeviceInfoList) {
        this(null, null, null, targetDeviceInfoList);
    }

    public ServiceFetchRequestBody(String capsuleId, Integer limit, Integer offset,
                                   List<TargetDeviceInfo> targetDeviceInfoList) {
        this(capsuleId, limit, offset, targetDeviceInfoList, null);
    }

    public ServiceFetchRequestBody(String capsuleId, Integer limit, Integer offset,
                                   List<TargetDeviceInfo> targetDeviceInfoList,
                                   String testingCanRevision) {
        mCapsuleId = capsuleId;
        mLimit = limit;
        mOffset = offset;
        mTargetDeviceInfoList = targetDeviceInfoList;
        mTestingCanRevision = testingCanRevision;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public Integer getLimit() {
        return mLimit;
    }

    public Integer getOffset() {
        return mOffset;
    }

    public List<TargetDeviceInfo> getTargetDeviceInfoList() {
        return mTargetDeviceInfoList;
    }

    public String getTestingCanRevision() {
        return mTestingCanRevision;
    }

    public boolean isNewPermission() {
        return mIsNewPermission;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setLimit(Integer limit) {
        mLimit = limit;
    }

    public void setNewPermission(boolean newPermission) {
        mIsNewPermission = newPermission;
    }

    public void setOffset(Integer offset) {
        mOffset = offset;
    }

    public void setTargetDeviceInfoList(List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }

    public void setTestingCanRevision(String testingCanRevision) {
        mTestingCanRevision = testingCanRevision;
    }
}
