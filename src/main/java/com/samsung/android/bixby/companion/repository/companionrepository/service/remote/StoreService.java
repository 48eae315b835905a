/*
 * Declares the store-side HTTP endpoints as a Retrofit interface, where Retrofit generates the
 * implementation and each method issues one request. The result arrives through an RxJava type: a
 * Single holding a ResponseCommon envelope, or a Completable where no body is read. Every path
 * starts with a slash, so each resolves against the host root of the base URL rather than under
 * any path segment the base URL carries.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Capsule;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleBaseList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleListPerSectionRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleReportRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryListByTarget;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryListFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.HintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.SectionListRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPickList;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreService {
    @POST("/companion/v2/capsule/category-list/fetch")
    Single<ResponseCommon<CategoryListByTarget>> fetchCategoryListSingle(@Body CategoryListFetchRequestBody categoryListFetchRequestBody);

    /**
     * Takes the same request body as the method above but sends it to the v3 path of the
     * category-list fetch endpoint.
     */
    @POST("/companion/v3/capsule/category-list/fetch")
    Single<ResponseCommon<CategoryListByTarget>> fetchCategoryListSingleForDetail(@Body CategoryListFetchRequestBody categoryListFetchRequestBody);

    @GET("/companion/v1/capsule/{capsuleId}")
    Single<ResponseCommon<Capsule>> getCapsuleDetail(@Path("capsuleId") String capsuleId);

    @GET("/v3/capsule/capsules")
    Single<ResponseCommon<CapsuleBaseList>> getDiscoveryCapsuleList(@Query("count") int count);

    @POST("/v3/capsule/mp-capsules")
    Single<ResponseCommon<CapsuleSimpleList>> getCapsuleSimplePagingListSingleBySectionId(@Body CapsuleListPerSectionRequestBody capsuleListPerSectionRequestBody);

    @GET("/v3/capsule/hints")
    Single<ResponseCommon<HintList>> getDiscoveryHintList(@Query("desiredHintCount") int hintCnt);

    @POST("/v3/capsule/section/section-list")
    Single<ResponseCommon<GlobalSectionList>> getSectionListSingle(@Body SectionListRequestBody sectionListRequestBody);

    @GET("/companion/v1/capsule/staff-picks/capsule-simple-list")
    Single<ResponseCommon<StaffPickList>> getStaffPickListSingle(@Query("numOfCapsule") int numOfCapsule, @Query("staffPickId") String pickId, @Query("priority") Integer priority);

    /**
     * The Completable reads no response body; it completes on a successful status and signals an
     * error otherwise.
     */
    @POST("/companion/v1/capsule/{capsuleId}/report")
    Completable registerReportByCapsuleIdCompletable(@Path("capsuleId") String capsuleId, @Body CapsuleReportRequestBody capsuleReportRequestBody);
}
