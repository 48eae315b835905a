/*
 * Gson model for one entry in a capsule's legal information: its type, a bullet, lines of text and
 * related permissions. The fields are package-private, so classes in this package can read and
 * write them without the accessors.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.legalinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Permissions;

import java.util.List;

public class Item {
    @SerializedName("permissions")
    @Expose
    Permissions mPermissions;
    @SerializedName("type")
    @Expose
    String mType;
    @SerializedName("bullet")
    @Expose
    String mBullet;

    public String getBullet() {
        return mBullet;
    }

    public Permissions getPermissions() {
        return mPermissions;
    }

    public String getType() {
        return mType;
    }

    public List<String> getTextList() {
        return mTextList;
    }

    /**
     * Declared below the getters but mapped like the others; the JSON key is "text", not
     * "textList".
     */
    @SerializedName("text")
    @Expose
    List<String> mTextList;

    public void setBullet(String bullet) {
        mBullet = bullet;
    }

    public void setPermissions(Permissions permissions) {
        mPermissions = permissions;
    }

    public void setTextList(List<String> textList) {
        mTextList = textList;
    }

    public void setType(String type) {
        mType = type;
    }
}
