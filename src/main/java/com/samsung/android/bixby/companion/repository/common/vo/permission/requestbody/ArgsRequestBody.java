/*
 * Gson model for the "args" object of a permission request: where the request came from, a numeric
 * permission code and a type string.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody;

import com.google.gson.annotations.SerializedName;

public class ArgsRequestBody {
    @SerializedName("from")
    private String mFrom;
    /**
     * A primitive int, so it is always written; it never drops out of the JSON the way a null
     * field would.
     */
    @SerializedName("permissionCode")
    private int mPermissionCode;
    @SerializedName("type")
    private String mType;

    public ArgsRequestBody(String from, int permissionCode, String type) {
        mFrom = from;
        mPermissionCode = permissionCode;
        mType = type;
    }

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
