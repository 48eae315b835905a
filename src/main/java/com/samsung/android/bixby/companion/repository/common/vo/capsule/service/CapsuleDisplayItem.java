/*
 * Gson model for one capsule entry as the service returns it: a display name, an icon URL and an
 * id. The JSON key "name" maps to mCapsuleName.
 */
package com.samsung.android.bixby.companion.repository.common.vo.capsule.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapsuleDisplayItem {
    @SerializedName("name")
    @Expose
    private String mCapsuleName;

    @SerializedName("iconUrl")
    @Expose
    private String mIconUrl;

    @SerializedName("id")
    @Expose
    private String mId;

    public String getCapsuleName() {
        return mCapsuleName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getId() {
        return mId;
    }

    public void setCapsuleName(String capsuleName) {
        mCapsuleName = capsuleName;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setId(String id) {
        mId = id;
    }
}
