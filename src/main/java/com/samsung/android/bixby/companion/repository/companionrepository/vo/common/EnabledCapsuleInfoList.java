/*
 * Extends EnabledCapsuleIdList with a third id list under allBuiltInCapsuleIdList. Gson also reads
 * inherited fields, so one JSON object fills all three lists, and the new list likewise starts
 * empty.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EnabledCapsuleInfoList extends EnabledCapsuleIdList {
    @SerializedName("allBuiltInCapsuleIdList")
    private List<String> mAllBuiltInCapsuleIdList = new ArrayList<>();

    @NonNull
    public List<String> getAllBuiltInCapsuleIdList() {
        return mAllBuiltInCapsuleIdList;
    }

    public void setAllBuiltInCapsuleIdList(@NonNull List<String> allBuiltInCapsuleIdList) {
        this.mAllBuiltInCapsuleIdList = allBuiltInCapsuleIdList;
    }
}
