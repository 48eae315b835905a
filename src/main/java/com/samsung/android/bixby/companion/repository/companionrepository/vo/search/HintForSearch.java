/*
 * Carries one hint from a search keyword response. Gson maps the JSON keys "capsuleId", "hint" and
 * "capsuleIcon" onto three private fields, and HintSimple extends this class, so search results
 * reuse the same three mappings.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.search;

import com.google.gson.annotations.SerializedName;

public class HintForSearch {
    @SerializedName("capsuleId")
    private String mCapsuleId;

    @SerializedName("hint")
    private String mHint;

    @SerializedName("capsuleIcon")
    private String mIconUrl;

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getHint() {
        return mHint;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }
}
