/*
 * Base permission choice: whether it is allowed, its args and its type.
 * AccountPermissionRequestBody extends it, and DevicePermissionRequestBody holds a list of these.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody;

import com.google.gson.annotations.SerializedName;

public class PermissionRequestBody {
    @SerializedName("allowed")
    private boolean mAllowed;
    @SerializedName("args")
    private ArgsRequestBody mArgs;
    @SerializedName("type")
    private String mType;

    public PermissionRequestBody(boolean allowed, ArgsRequestBody args, String type) {
        mAllowed = allowed;
        mArgs = args;
        mType = type;
    }

    /**
     * Shallow copy: allowed and type are copied, but args is the same object. A null argument
     * throws NullPointerException at the first getter call.
     */
    public PermissionRequestBody(PermissionRequestBody permissionRequestBody) {
        mAllowed = permissionRequestBody.isAllowed();
        mArgs = permissionRequestBody.getArgs();
        mType = permissionRequestBody.getType();
    }

    public ArgsRequestBody getArgs() {
        return mArgs;
    }

    public String getType() {
        return mType;
    }

    public boolean isAllowed() {
        return mAllowed;
    }

    public void setAllowed(boolean allowed) {
        mAllowed = allowed;
    }

    public void setArgs(ArgsRequestBody args) {
        mArgs = args;
    }

    public void setType(String type) {
        mType = type;
    }
}
