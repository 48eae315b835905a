/*
 * Holds the suggested hints that Gson reads from the suggestedHintList key as CapsuleHint objects.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.CapsuleHint;

import java.util.List;

public class LowConfidenceHintList {
    /**
     * low confidence hint list
     */
    @Expose
    @SerializedName("suggestedHintList")
    private List<CapsuleHint> mCapsuleHintList = null;

    /**
     * This returns null when the response had no suggestedHintList, since the field starts as
     * null.
     */
    public List<CapsuleHint> getCapsuleHintList() {
        return mCapsuleHintList;
    }

    public void setCapsuleHintList(final List<CapsuleHint> capsuleHintList) {
        mCapsuleHintList = capsuleHintList;
    }
}
