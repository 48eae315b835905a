/*
 * Declares the permission data contract: fetching a user's combined service permission list and
 * modifying one service permission, each as an RxJava Single that emits one result or an error.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.common.vo.Result;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList;

import io.reactivex.Single;

public interface IPermissionDataSource {
    /**
     * Callers must pass a non-null requestBody here; the modify call carries no such mark.
     */
    Single<CombinedServicePermissionList> getServicePermissionListSingle(@NonNull ServiceFetchRequestBody requestBody);

    Single<Result> modifyServicePermissionSingle(ServiceRequestBody requestBody);

}
