/*
 * Holds one page of features as Gson reads it from JSON. totalCount and itemCount are two separate
 * counts that are read as sent, and items holds the Feature entries of this response.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Feature;

import java.util.List;

public class FeatureList {
    /**
     * This is an int, so it stays 0 when the JSON has no totalCount key. The same goes for
     * mItemCount below.
     */
    @Expose
    @SerializedName("totalCount")
    private int mTotalCount;

    @Expose
    @SerializedName("itemCount")
    private int mItemCount;

    /**
     * This is null, not an empty list, when the JSON has no items key. Callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<Feature> mItems;

    public int getItemCount() {
        return mItemCount;
    }

    public List<Feature> getItems() {
        return mItems;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setItemCount(final int itemCount) {
        mItemCount = itemCount;
    }

    public void setItems(final List<Feature> items) {
        mItems = items;
    }

    public void setTotalCount(final int totalCount) {
        mTotalCount = totalCount;
    }
}
