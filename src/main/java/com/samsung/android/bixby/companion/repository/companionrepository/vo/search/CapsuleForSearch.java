/*
 * Holds one capsule entry from a search keyword response. Gson fills the three private fields from
 * the JSON keys named in each @SerializedName, and the getters and setters read and replace them
 * with no checks, so a key missing from the JSON leaves its field null.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.search;

import com.google.gson.annotations.SerializedName;

public class CapsuleForSearch {
    @SerializedName("capsuleId")
    private String mCapsuleId;

    @SerializedName("capsuleName")
    private String mCapsuleName;

    @SerializedName("capsuleIcon")
    private String mIconUrl;

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getCapsuleName() {
        return mCapsuleName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setCapsuleName(String capsuleName) {
        mCapsuleName = capsuleName;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }
}
