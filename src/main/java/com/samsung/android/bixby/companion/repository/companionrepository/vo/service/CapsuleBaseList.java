/*
 * Wraps the JSON "capsules" array as a list of CapsuleBase elements. The getter and setter hand
 * over the list reference without copying, and a missing key leaves it null.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.CapsuleBase;

import java.util.List;

public class CapsuleBaseList {
    @SerializedName("capsules")
    private List<CapsuleBase> mCapsules;

    public List<CapsuleBase> getCapsules() {
        return mCapsules;
    }

    public void setCapsules(List<CapsuleBase> capsules) {
        mCapsules = capsules;
    }
}
