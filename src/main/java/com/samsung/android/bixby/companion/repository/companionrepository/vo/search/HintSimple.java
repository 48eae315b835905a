/*
 * Extends the search hint with device filters. In one pass, Gson fills the inherited capsule id,
 * hint text and icon fields through the superclass mappings, and fills the four lists declared
 * here from their own keys. The getters hand back the stored list references and the setters swap
 * them in without copying or checks, so a missing key leaves its list null rather than empty.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.search;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;

import java.util.List;

public class HintSimple extends HintForSearch {
    @SerializedName("allowedDeviceModels")
    private List<String> mAllowedDeviceModels;

    @SerializedName("blockedDeviceModels")
    private List<String> mBlockedDeviceModels;

    /**
     * Elements are SupportedDeviceType objects, which Gson parses from the objects in the
     * "supportedDeviceSubtypes" array.
     */
    @SerializedName("supportedDeviceSubtypes")
    private List<SupportedDeviceType> mSupportedDeviceSubtypes;

    @SerializedName("supportedDeviceTypes")
    private List<SupportedDeviceType> mSupportedDeviceTypes;

    public List<String> getAllowedDeviceModels() {
        return mAllowedDeviceModels;
    }

    public List<String> getBlockedDeviceModels() {
        return mBlockedDeviceModels;
    }

    public List<SupportedDeviceType> getSupportedDeviceSubtypes() {
        return mSupportedDeviceSubtypes;
    }

    public List<SupportedDeviceType> getSupportedDeviceTypes() {
        return mSupportedDeviceTypes;
    }

    public void setAllowedDeviceModels(List<String> allowedDeviceModels) {
        mAllowedDeviceModels = allowedDeviceModels;
    }

    public void setBlockedDeviceModels(List<String> blockedDeviceModels) {
        mBlockedDeviceModels = blockedDeviceModels;
    }

    public void setSupportedDeviceSubtypes(List<SupportedDeviceType> supportedDeviceSubtypes) {
        mSupportedDeviceSubtypes = supportedDeviceSubtypes;
    }

    public void setSupportedDeviceTypes(List<SupportedDeviceType> supportedDeviceTypes) {
        mSupportedDeviceTypes = supportedDeviceTypes;
    }
}
