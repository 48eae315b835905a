/*
 * Request payload that Gson serializes as an object with a single "targetDeviceInfoList" array,
 * built from the list given to the constructor.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class MarketSupportStateListRequestBody {

    @SerializedName("targetDeviceInfoList")
    private List<TargetDeviceInfo> mTargetDeviceInfoList;

    /**
     * Keeps the caller's list reference, so later changes to that list show up in the serialized
     * body.
     */
    public MarketSupportStateListRequestBody(List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }

    public List<TargetDeviceInfo> getTargetDeviceInfoList() {
        return mTargetDeviceInfoList;
    }

    public void setTargetDeviceInfoList(List<TargetDeviceInfo> targetDeviceInfoList) {
        mTargetDeviceInfoList = targetDeviceInfoList;
    }
}
