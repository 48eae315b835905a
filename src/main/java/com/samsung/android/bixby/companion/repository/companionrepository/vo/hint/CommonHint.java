/*
 * Holds hints shared across devices, together with a display name and the device types and
 * subtypes they apply to. Gson fills the fields from JSON keys. The Room annotations let the
 * object be stored as part of another entity, and each list field names StringTypeConverter as its
 * converter.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;

import java.util.List;

public class CommonHint {
    @SerializedName("displayName")
    @Expose
    private String mDisplayName;

    /**
     * Room needs a type converter to keep a List field in a column, and this annotation names
     * StringTypeConverter for that.
     */
    @SerializedName("hintList")
    @TypeConverters(StringTypeConverter.class)
    @Expose
    private List<String> mHintList;

    /**
     * Subtypes use the same element type as the types list below but are read from a separate JSON
     * key.
     */
    @SerializedName("supportedDeviceSubtypeList")
    @TypeConverters(StringTypeConverter.class)
    @Expose
    private List<SupportedDeviceType> mSupportedDeviceSubtypes;

    @SerializedName("supportedDeviceTypeList")
    @TypeConverters(StringTypeConverter.class)
    @Expose
    private List<SupportedDeviceType> mSupportedDeviceTypes;

    public String getDisplayName() {
        return mDisplayName;
    }

    public List<String> getHintList() {
        return mHintList;
    }

    public List<SupportedDeviceType> getSupportedDeviceSubtypes() {
        return mSupportedDeviceSubtypes;
    }

    public List<SupportedDeviceType> getSupportedDeviceTypes() {
        return mSupportedDeviceTypes;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setHintList(List<String> hintList) {
        mHintList = hintList;
    }

    public void setSupportedDeviceSubtypes(List<SupportedDeviceType> supportedDeviceSubtypes) {
        mSupportedDeviceSubtypes = supportedDeviceSubtypes;
    }

    public void setSupportedDeviceTypes(List<SupportedDeviceType> supportedDeviceTypes) {
        mSupportedDeviceTypes = supportedDeviceTypes;
    }
}
