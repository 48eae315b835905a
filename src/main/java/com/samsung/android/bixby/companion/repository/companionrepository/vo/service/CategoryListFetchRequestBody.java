/*
 * Builds the JSON body of a category list fetch from a filter string, a filter type and a list of
 * target device entries. The constructor sets all three, and Gson writes them under the keys in
 * the annotations. Setters may replace any of them before the body is serialized.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class CategoryListFetchRequestBody {
    @SerializedName("filterString")
    private String mFilterString;

    @SerializedName("filterType")
    private String mFilterType;

    @SerializedName("targetDeviceInfoList")
    private List<TargetDeviceInfo> mTargetDeviceInfoList;

    /**
     * Stores the arguments as given with no null checks. Any null argument is dropped from the
     * JSON under Gson's default of skipping nulls.
     */
    public CategoryListFetchRequestBody(String filterString, String filterType, List<TargetDeviceInfo> targetDeviceInfoList) {
        this.mFilterString = filterString;
        this.mFilterType = filterType;
        this.mTargetDeviceInfoList = targetDeviceInfoList;
    }

    public String getFilterString() {
        return mFilterString;
    }

    public String getFilterType() {
        return mFilterType;
    }

    public List<TargetDeviceInfo> getTargetDeviceInfoList() {
        return mTargetDeviceInfoList;
    }

    public void setFilterString(String filterString) {
        mFilterString = filterString;
    }

    public void setFilterType(String filterType) {
        mFilterType = filterType;
    }

    public void setTargetDeviceInfoList(List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }
}
