/*
 * Generic card payload that Gson maps from JSON, holding card metadata plus a list of items of
 * type T. Because of type erasure, Gson builds T objects only when given the full parameterized
 * type, such as through a TypeToken; otherwise each item becomes a generic map.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardDetail<T> {
    @Expose
    @SerializedName("id")
    private String mCardId;

    @Expose
    @SerializedName("feedKey")
    private String mFeedKey;

    @Expose
    @SerializedName("feedType")
    private String mFeedType;

    @Expose
    @SerializedName("cardType")
    private String mCardType;

    @Expose
    @SerializedName("templateType")
    private String mTemplateType;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("subText")
    private String mSubText;

    /**
     * totalCount and itemCount are separate JSON values; nothing here checks either one against
     * mItems.size().
     */
    @Expose
    @SerializedName("totalCount")
    private int mTotalCount;

    /**
     * Read as-is from JSON; this class applies no ordering or range rule to it.
     */
    @Expose
    @SerializedName("weight")
    private int mWeight;

    /**
     * Set independently of mItems: calling setItems with three items leaves this at its old value,
     * such as 0.
     */
    @Expose
    @SerializedName("itemCount")
    private int mItemCount;

    /**
     * Null when the JSON has no 'items' key, so callers need a null check before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<T> mItems;

    public String getCardId() {
        return mCardId;
    }

    public String getCardType() {
        return mCardType;
    }

    public String getFeedKey() {
        return mFeedKey;
    }

    public String getFeedType() {
        return mFeedType;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public List<T> getItems() {
        return mItems;
    }

    public String getSubText() {
        return mSubText;
    }

    public String getTemplateType() {
        return mTemplateType;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setCardId(String cardId) {
        this.mCardId = cardId;
    }

    public void setCardType(String cardType) {
        this.mCardType = cardType;
    }

    public void setFeedKey(String feedKey) {
        this.mFeedKey = feedKey;
    }

    public void setFeedType(String feedType) {
        this.mFeedType = feedType;
    }

    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    public void setItems(List<T> items) {
        this.mItems = items;
    }

    public void setSubText(String subText) {
        this.mSubText = subText;
    }

    public void setTemplateType(String templateType) {
        this.mTemplateType = templateType;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }

    public void setWeight(int weight) {
        this.mWeight = weight;
    }
}
