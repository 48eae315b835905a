/*
 * Request payload asking for suggested hints. It adds a section count and a per-section hint count
 * to the target device data held by DeviceFetchRequestBody, and Gson serializes inherited fields
 * too, so both levels appear in one JSON object.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.DeviceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

public class SuggestedHintRequestBody extends DeviceFetchRequestBody {

    /**
     * A boxed Integer so it can be null, and Gson leaves null fields out of the JSON unless it is
     * set to serialize nulls.
     */
    @SerializedName("numOfHintsInSection")
    private Integer mNumOfHintsInSection;

    @SerializedName("numOfSections")
    private Integer mNumOfSections;

    public SuggestedHintRequestBody(Integer numOfHintsInSection,
                                    Integer numOfSections,
                                    TargetDeviceInfo targetDeviceInfo) {
        super(targetDeviceInfo);
        mNumOfHintsInSection = numOfHintsInSection;
        mNumOfSections = numOfSections;
    }

    public Integer getNumOfHintsInSection() {
        return mNumOfHintsInSection;
    }

    public Integer getNumOfSections() {
        return mNumOfSections;
    }

    public void setNumOfHintsInSection(Integer numOfHintsInSection) {
        mNumOfHintsInSection = numOfHintsInSection;
    }

    public void setNumOfSections(Integer numOfSections) {
        mNumOfSections = numOfSections;
    }
}
