/*
 * Pairs a capsule id with an utterance string, which Gson reads from the "capsuleId" and
 * "utterance" keys. HintList uses it as its element type.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;

public class Hint {
    @SerializedName("capsuleId")
    private String mCapsuleId;

    @SerializedName("utterance")
    private String mUtterance;

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getUtterance() {
        return mUtterance;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setUtterance(String utterance) {
        mUtterance = utterance;
    }
}
