/*
 * Permission request for an account, made of the base permission fields plus a CAN type id and the
 * target device. Gson also writes the inherited fields, so the JSON carries allowed, args, type,
 * canTypeId and targetDeviceInfo.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

public class AccountPermissionRequestBody extends PermissionRequestBody {
    @SerializedName("canTypeId")
    private String mCanTypeId;
    @SerializedName("targetDeviceInfo")
    private TargetDeviceInfo mTargetDeviceInfo;

    public AccountPermissionRequestBody(boolean allowed, ArgsRequestBody args, String type,
                                        String canTypeId, TargetDeviceInfo targetDeviceInfo) {
        super(allowed, args, type);

        mCanTypeId = canTypeId;
        mTargetDeviceInfo = targetDeviceInfo;
    }

    /**
     * Builds the account form from an existing base body. The args object is shared with that
     * body, not copied, so changing it through either object affects both.
     */
    public AccountPermissionRequestBody(PermissionRequestBody permissionRequestBody,
                                        String canTypeId, TargetDeviceInfo targetDeviceInfo) {
        super(permissionRequestBody);

        mCanTypeId = canTypeId;
        mTargetDeviceInfo = targetDeviceInfo;
    }

    public String getCanTypeId() {
        return mCanTypeId;
    }

    public TargetDeviceInfo getTargetDeviceInfo() {
        return mTargetDeviceInfo;
    }

    public void setCanTypeId(String canTypeId) {
        mCanTypeId = canTypeId;
    }

    public void setTargetDeviceInfo(TargetDeviceInfo targetDeviceInfo) {
        mTargetDeviceInfo = targetDeviceInfo;
    }
}
