/*
 * Request body listing the permission choices for one service on one target device. It is sent
 * inside ServiceRequestBody's devicePermissions list.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

import java.util.List;

public class DevicePermissionRequestBody {
    @SerializedName("serviceId")
    private String mServiceId;
    @SerializedName("permissions")
    private List<PermissionRequestBody> mPermissions;
    @SerializedName("targetDeviceInfo")
    private TargetDeviceInfo mTargetDeviceInfo;

    /**
     * The parameters come in the order permissions, serviceId, target device, which differs from
     * the field order; both are List or String, so check argument positions when calling.
     */
    public DevicePermissionRequestBody(List<PermissionRequestBody> permissions, String serviceId,
                                       TargetDeviceInfo targetDeviceInfo) {
        mPermissions = permissions;
        mServiceId = serviceId;
        mTargetDeviceInfo = targetDeviceInfo;
    }

    public List<PermissionRequestBody> getPermissions() {
        return mPermissions;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public TargetDeviceInfo getTargetDeviceInfo() {
        return mTargetDeviceInfo;
    }

    public void setPermissions(List<PermissionRequestBody> permissions) {
        mPermissions = permissions;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public void setTargetDeviceInfo(TargetDeviceInfo targetDeviceInfo) {
        mTargetDeviceInfo = targetDeviceInfo;
    }
}
