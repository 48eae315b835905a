/*
 * Pairs a payload type string with its Args object, as the "payload" of a ServicePermission.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.SerializedName;

public class Payload {

    @SerializedName("args")
    private Args mArgs;
    @SerializedName("type")
    private String mType;

    public Args getArgs() {
        return mArgs;
    }

    public String getType() {
        return mType;
    }

    public void setArgs(Args args) {
        mArgs = args;
    }

    public void setType(String type) {
        mType = type;
    }
}
