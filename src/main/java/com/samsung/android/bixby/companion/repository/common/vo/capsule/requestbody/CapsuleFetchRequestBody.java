/*
 * Gson request body that asks for capsules for a set of target devices, with paging by limit and
 * offset and an optional device-type filter.
 */
package com.samsung.android.bixby.companion.repository.common.vo.capsule.requestbody;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class CapsuleFetchRequestBody {
    @SerializedName("targetDeviceInfoList")
    private List<TargetDeviceInfo> mTargetDeviceInfoList;
    /**
     * Boxed Integer, so limit and offset may be null; by default Gson leaves null fields out of
     * the JSON.
     */
    @SerializedName("limit")
    private Integer mLimit;
    @SerializedName("offset")
    private Integer mOffset;
    @SerializedName("deviceTypeList")
    private List<String> mDeviceTypeList;

    public CapsuleFetchRequestBody(List<TargetDeviceInfo> targetDeviceInfoList, Integer limit, Integer offset,
                                   List<String> deviceTypeList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
        mLimit = limit;
        mOffset = offset;
        mDeviceTypeList = deviceTypeList;
    }

    /**
     * Leaves the device-type list null, so with default Gson settings the "deviceTypeList" key is
     * not sent at all.
     */
    public CapsuleFetchRequestBody(List<TargetDeviceInfo> targetDeviceInfoList, Integer limit, Integer offset) {
        this(targetDeviceInfoList, limit, offset, null);
    }

    public List<String> getDeviceTypeList() {
        return mDeviceTypeList;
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

    public void setDeviceTypeList(List<String> deviceTypeList) {
        mDeviceTypeList = deviceTypeList;
    }

    public void setLimit(Integer limit) {
        mLimit = limit;
    }

    public void setOffset(Integer offset) {
        mOffset = offset;
    }

    public void setTargetDeviceInfoList(List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }
}
