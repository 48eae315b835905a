/*
 * Holds one privacy text entry of a combined permission reply: a bullet, a condition and the text
 * itself, each mapped from its JSON key.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyText {

    @Expose
    @SerializedName("bullet")
    private String mBullet;
    @Expose
    @SerializedName("condition")
    private String mCondition;
    @Expose
    @SerializedName("text")
    private String mText;

    public String getBullet() {
        return mBullet;
    }

    public String getCondition() {
        return mCondition;
    }

    public String getText() {
        return mText;
    }

    public void setBullet(String bullet) {
        mBullet = bullet;
    }

    public void setCondition(String condition) {
        mCondition = condition;
    }

    public void setText(String text) {
        mText = text;
    }
}
