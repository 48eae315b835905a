/*
 * Request body that submits a capsule's permission choices: device permissions grouped per service
 * and device, plus account permissions. The testing revision is optional, and the three-argument
 * constructor leaves it null. isNewPermission starts as true in both constructors and changes only
 * through setNewPermission. Gson writes all five keys, including the inherited fields of each
 * account permission.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceRequestBody {
    @SerializedName("capsuleId")
    private String mCapsuleId;
    /**
     * Always true on construction; call setNewPermission(false) to send false.
     */
    @SerializedName("isNewPermission")
    private boolean mIsNewPermission = true;
    @SerializedName("testingCanRevision")
    private String mTestingCanRevision;
    @SerializedName("devicePermissions")
    private List<DevicePermissionRequestBody> mDevicePermissions;
    @SerializedName("accountPermissions")
    private List<AccountPermissionRequestBody> mAccountPermissions;

    /**
     * With default Gson settings the null testing revision is left out, so the body carries
     * capsuleId, isNewPermission, devicePermissions and accountPermissions.
     */
    public ServiceRequestBody(String capsuleId,
                              List<DevicePermissionRequestBody> devicePermissions,
                              List<AccountPermissionRequestBody> accountPermissions) {
        this(capsuleId, devicePermissions, accountPermissions, null);
    }

    public ServiceRequestBody(String capsuleId,
                              List<DevicePermissionRequestBody> devicePermissions,
                              List<AccountPermissionRequestBody> accountPermissions,
                              String testingCanRevision) {
        mCapsuleId = capsuleId;
        mDevicePermissions = devicePermissions;
        mAccountPermissions = accountPermissions;
        mTestingCanRevision = testingCanRevision;
    }

    public List<AccountPermissionRequestBody> getAccountPermissions() {
        return mAccountPermissions;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public List<DevicePermissionRequestBody> getDevicePermissions() {
        return mDevicePermissions;
    }

    public String getTestingCanRevision() {
        return mTestingCanRevision;
    }

    public boolean isNewPermission() {
        return mIsNewPermission;
    }

    public void setAccountPermissions(List<AccountPermissionRequestBody> accountPermissions) {
        mAccountPermissions = accountPermissions;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setDevicePermissions(List<DevicePermissionRequestBody> devicePermissions) {
        mDevicePermissions = devicePermissions;
    }

    public void setNewPermission(boolean newPermission) {
        mIsNewPermission = newPermission;
    }

    public void setTestingCanRevision(String testingCanRevision) {
        mTestingCanRevision = testingCanRevision;
    }
}
