/*
 * Holds the arguments of a permission payload as a plain Gson-mapped object, with one getter and
 * one setter per JSON key.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.SerializedName;

public class Args {

    @SerializedName("from")
    private String mFrom;
    @SerializedName("permissionCode")
    private int mPermissionCode;
    @SerializedName("type")
    private String mType;

    public String getFrom() {
        return mFrom;
    }

    public int getPermissionCode() {
        return mPermissionCode;
    }

    public String getType() {
        return mType;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setPermissionCode(int permissionCode) {
        mPermissionCode = permissionCode;
    }

    public void setType(String type) {
        mType = type;
    }
}
