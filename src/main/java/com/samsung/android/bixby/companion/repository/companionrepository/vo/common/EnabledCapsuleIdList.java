/*
 * Gson record holding two string lists of capsule ids, under capsuleIdList and
 * removableCapsuleIdList. Both start as empty ArrayLists, so when a key is absent Gson, building
 * through the no-arg constructor, still leaves a list for the @NonNull getters.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EnabledCapsuleIdList {
    @SerializedName("capsuleIdList")
    private List<String> mCapsuleIdList = new ArrayList<>();

    @SuppressWarnings("squid:S1700")
    @SerializedName("removableCapsuleIdList")
    private List<String> mRemovableCapsuleIdList = new ArrayList<>();

    @NonNull
    public List<String> getCapsuleIdList() {
        return mCapsuleIdList;
    }

    @NonNull
    public List<String> getRemovableCapsuleIdList() {
        return mRemovableCapsuleIdList;
    }

    /**
     * Plain assignment, so the caller's list object is kept and shared rather than copied.
     */
    public void setCapsuleIdList(@NonNull List<String> capsuleIdList) {
        this.mCapsuleIdList = capsuleIdList;
    }

    public void setRemovableCapsuleIdList(@NonNull List<String> removableCapsuleIdList) {
        this.mRemovableCapsuleIdList = removableCapsuleIdList;
    }
}
