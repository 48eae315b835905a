/*
 * Supplies a permission repository whose requests go through the permission service held by
 * CompanionServiceMgr.INSTANCE, reusing the fetch and modify logic from IPermissionDataSourceImpl.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission;

import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.permission.remote.PermissionService;

public class PermissionRepository extends IPermissionDataSourceImpl {

    @Override
    public PermissionService getPermissionService() {
        return CompanionServiceMgr.INSTANCE.getPermissionService();
    }

}
