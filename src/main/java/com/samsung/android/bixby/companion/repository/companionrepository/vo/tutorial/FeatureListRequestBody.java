/*
 * Request body that Gson turns into JSON to ask for a feature list. It names a feature subtype, an
 * optional single target device and a list of target device subtypes. Fields are set once by the
 * constructor and can be replaced through setters. toString gives a readable dump for logging.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class FeatureListRequestBody {
    /**
     * Nullable. With Gson's default settings a null field is left out of the JSON entirely instead
     * of being written as null.
     */
    @Nullable
    @SerializedName("featureSubtype")
    private String mFeatureSubtype;

    @Nullable
    @SerializedName("specificTargetDeviceInfo")
    private TargetDeviceInfo mTargetDeviceInfo;

    @SerializedName("targetDeviceSubtypeList")
    private List<String> mTargetDeviceSubtypeList;

    /**
     * The constructor keeps the list reference it is given. Changes the caller makes to that list
     * later show up in this body.
     */
    public FeatureListRequestBody(@Nullable final String featureSubtype, @Nullable final TargetDeviceInfo targetDeviceInfo, final List<String> targetDeviceSubtypeList) {
        mFeatureSubtype = featureSubtype;
        mTargetDeviceInfo = targetDeviceInfo;
        mTargetDeviceSubtypeList = targetDeviceSubtypeList;
    }

    @Nullable
    public String getFeatureSubtype() {
        return mFeatureSubtype;
    }

    @Nullable
    public TargetDeviceInfo getTargetDeviceInfo() {
        return mTargetDeviceInfo;
    }

    public List<String> getTargetDeviceSubtypeList() {
        return mTargetDeviceSubtypeList;
    }

    public void setFeatureSubtype(@Nullable final String featureSubtype) {
        mFeatureSubtype = featureSubtype;
    }

    public void setTargetDeviceInfo(@Nullable final TargetDeviceInfo targetDeviceInfo) {
        mTargetDeviceInfo = targetDeviceInfo;
    }

    public void setTargetDeviceSubtypeList(final List<String> targetDeviceSubtypeList) {
        mTargetDeviceSubtypeList = targetDeviceSubtypeList;
    }

    /**
     * Null fields print as the word null. The subtype is wrapped in single quotes, so a null
     * subtype shows as mFeatureSubtype='null'.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("FeatureListRequestBody{").append("mFeatureSubtype='").append(mFeatureSubtype).append('\'').append(", mTargetDeviceInfo=").append(mTargetDeviceInfo).append(", mTargetDeviceSubtypeList=").append(mTargetDeviceSubtypeList).append('}').toString();
    }
}
