/*
 * Represents the hints for one device type, with its display names, a total count and the hint
 * strings, all filled by Gson from JSON keys. The hint list also carries a Room type converter
 * annotation naming StringTypeConverter.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;

public class DeviceHint {

    @SerializedName("deviceType")
    @Expose
    private String mDeviceType;

    @SerializedName("displayName")
    @Expose
    private String mDisplayName;

    /**
     * A separate string from "displayName", and this class never builds one from the other.
     */
    @SerializedName("displayNameWithSubtypes")
    @Expose
    private String mDisplayNameWithSubtypes;

    @SerializedName("hintList")
    @TypeConverters(StringTypeConverter.class)
    @Expose
    private List<String> mHintList;

    /**
     * A primitive int, so it reads 0 when the JSON omits "totalCount"; nothing here ties it to the
     * size of the hint list.
     */
    @SerializedName("totalCount")
    @Expose
    private int mTotalCount;

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getDisplayNameWithSubtypes() {
        return mDisplayNameWithSubtypes;
    }

    public List<String> getHintList() {
        return mHintList;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setDisplayNameWithSubtypes(String displayNameWithSubtypes) {
        mDisplayNameWithSubtypes = displayNameWithSubtypes;
    }

    public void setHintList(List<String> hintList) {
        mHintList = hintList;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }
}
