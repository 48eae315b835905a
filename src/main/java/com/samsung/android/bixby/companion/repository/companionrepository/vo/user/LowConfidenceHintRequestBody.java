package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LowConfidenceHintRequestBody {
    /**
     * Low confidence hint Request Body
     * capsuleIds: List
     * a list of capsuleIds
     * numOfHints: int
     * number of hints per capsules that you want to see
     */
    @SerializedName("capsuleIds")
    private List<String> mCapsuleIds;

    /**
     * A primitive int is always serialized, including 0. No range check is made here.
     */
    @SerializedName("numOfHints")
    private int mNumOfHints;

    /**
     * capsuleIds is stored as given. A null list is left out of the JSON under Gson's defaults.
     */
    public LowConfidenceHintRequestBody(final List<String> capsuleIds, final int numOfHints) {
        super();
        mCapsuleIds = capsuleIds;
        mNumOfHints = numOfHints;
    }

    public List<String> getCapsuleIds() {
        return mCapsuleIds;
    }

    public int getNumOfHints() {
        return mNumOfHints;
    }

    public void setCapsuleIds(final List<String> capsuleIds) {
        this.mCapsuleIds = capsuleIds;
    }

    public void setNumOfHints(final int numOfHints) {
        this.mNumOfHints = numOfHints;
    }
}
