/*
 * Groups the permissions of one capsule: the capsule's summary plus two lists of
 * ServicePermission, one from "accountPermissions" and one from "devicePermissions". A
 * CombinedServicePermissionList holds a list of these entries.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Permissions {

    /**
     * Either list is null when its key is absent from the JSON, and may be empty when the key maps
     * to [].
     */
    @Expose
    @SerializedName("accountPermissions")
    private List<ServicePermission> mAccountPermissions;
    @Expose
    @SerializedName("capsuleSummary")
    private CapsuleSummary mCapsuleSummary;
    @Expose
    @SerializedName("devicePermissions")
    private List<ServicePermission> mDevicePermissions;

    public List<ServicePermission> getAccountPermissions() {
        return mAccountPermissions;
    }

    public CapsuleSummary getCapsuleSummary() {
        return mCapsuleSummary;
    }

    public List<ServicePermission> getDevicePermissions() {
        return mDevicePermissions;
    }

    public void setAccountPermissions(List<ServicePermission> accountPermissions) {
        mAccountPermissions = accountPermissions;
    }

    public void setCapsuleSummary(CapsuleSummary capsuleSummary) {
        mCapsuleSummary = capsuleSummary;
    }

    public void setDevicePermissions(List<ServicePermission> devicePermissions) {
        mDevicePermissions = devicePermissions;
    }
}
