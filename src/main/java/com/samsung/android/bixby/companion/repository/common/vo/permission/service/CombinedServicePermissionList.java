/*
 * Top-level Gson object for a combined service-permission reply: a list of privacy texts, a total
 * capsule count and a list of per-capsule Permissions entries, each pairing a CapsuleSummary with
 * account and device ServicePermission lists.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CombinedServicePermissionList {

    @Expose
    @SerializedName("privacyTexts")
    private List<PrivacyText> mPrivacyText;
    /**
     * Primitive int, so a missing "totalCapsuleCount" reads as 0.
     */
    @Expose
    @SerializedName("totalCapsuleCount")
    private int mTotalCapsuleCount;
    /**
     * Starts as null and stays null when the reply has no "permissions" key, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("permissions")
    private List<Permissions> mPermissions = null;

    public List<Permissions> getPermissions() {
        return mPermissions;
    }

    public List<PrivacyText> getPrivacyText() {
        return mPrivacyText;
    }

    public int getTotalCapsuleCount() {
        return mTotalCapsuleCount;
    }

    public void setPermissions(List<Permissions> permissions) {
        mPermissions = permissions;
    }

    public void setPrivacyText(List<PrivacyText> privacyText) {
        mPrivacyText = privacyText;
    }

    public void setTotalCapsuleCount(int totalCapsuleCount) {
        mTotalCapsuleCount = totalCapsuleCount;
    }
}
