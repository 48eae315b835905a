/*
 * Binds the same two permission calls as PermissionService2_0 to the bixby3 v1 paths, with a POST
 * for the fetch and a PUT for the modify, each sending its request object as the body.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseSimple;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceRequestBody;
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface PermissionService3_0 extends PermissionService {

    @Override
    @POST("/bixby3/v1/user/permission/service/permission-list/fetch")
    Single<ResponseCommon<CombinedServicePermissionList>>
        getServicePermissionListFetch(@Body ServiceFetchRequestBody requestBody);

    /**
     * The Single emits one ResponseSimple per server reply, and the Retrofit RxJava adapter
     * reports transport or non-success HTTP failures as errors of that Single.
     */
    @Override
    @PUT("/bixby3/v1/user/permission/service/permission")
    Single<ResponseSimple>
        modifyServicePermission(@Body ServiceRequestBody requestBody);
}
