/*
 * Holds the four text fields of a deep link entry: detail URL, image URL, text and title. Gson
 * reads each one from the JSON key of the same name, and Room stores each in the column of the
 * same name.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so every field is null until it is set or filled from JSON.
 */
public class DeeplinkBase {

    @Expose
    @SerializedName("detailUrl")
    @ColumnInfo(name ="detailUrl")
    private String mDetailUrl;

    @Expose
    @SerializedName("imageUrl")
    @ColumnInfo(name ="imageUrl")
    private String mImageUrl;

    @Expose
    @SerializedName("text")
    @ColumnInfo(name ="text")
    private String mText;

    @Expose
    @SerializedName("title")
    @ColumnInfo(name ="title")
    private String mTitle;

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDetailUrl(String detailUrl) {
        mDetailUrl = detailUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
