/*
 * Describes the remote permission endpoints: a fetch that returns the permission list wrapped in
 * ResponseCommon, and a modify that returns ResponseSimple, both as Singles that
 * IPermissionDataSourceImpl maps.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseSimple;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList;

import io.reactivex.Single;

/**
 * PermissionService2_0 and PermissionService3_0 bind these methods to concrete HTTP paths, so
 * repositories hold only this base type.
 */
public interface PermissionService {

    Single<ResponseCommon<CombinedServicePermissionList>>
        getServicePermissionListFetch(ServiceFetchRequestBody requestBody);

    Single<ResponseSimple>
        modifyServicePermission(ServiceRequestBody requestBody);
}
