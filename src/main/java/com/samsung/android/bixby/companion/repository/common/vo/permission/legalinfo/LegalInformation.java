/*
 * Gson model pairing a capsule id with its ordered legal information items.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.legalinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LegalInformation {
    @SerializedName("capsuleId")
    @Expose
    private String mCapsuleId;
    @SerializedName("items")
    @Expose
    private List<Item> mItems;

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setItems(List<Item> items) {
        mItems = items;
    }
}
