/*
 * Implements both permission calls once, over a PermissionService that the subclass supplies, and
 * converts each wrapped service response through ResponseMapper into the type the data-source
 * contract returns.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.common.vo.Result;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList;
import com.samsung.android.bixby.companion.repository.companionrepository.permission.remote.PermissionService;

import io.reactivex.Single;

abstract class IPermissionDataSourceImpl implements IPermissionDataSource {

    public IPermissionDataSourceImpl() {}

    /**
     * Called anew on every request, so the subclass chooses the service for each call; a null
     * result throws before any Single is built.
     */
    public abstract PermissionService getPermissionService();

    @Override
    public Single<CombinedServicePermissionList> getServicePermissionListSingle(@NonNull ServiceFetchRequestBody requestBody) {
        // An error from the service Single, or one thrown inside the mapper, reaches subscribers
        // as an error of the returned Single.
        return getPermissionService().getServicePermissionListFetch(requestBody).map(new ResponseMapper(19));
    }

    @Override
    public Single<Result> modifyServicePermissionSingle(ServiceRequestBody requestBody) {
        return getPermissionService().modifyServicePermission(requestBody).map(new ResponseMapper(20));
    }
}
