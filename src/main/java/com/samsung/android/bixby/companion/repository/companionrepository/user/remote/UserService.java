/*
 * Declares the Retrofit endpoints this module calls for user capsule and category data. Fetch
 * calls post a request body and return an RxJava Single that emits the parsed body wrapped in
 * ResponseCommon, or an error. The capsule-id list is read with a GET whose query values and
 * language header come from parameters. State changes use PUT with path-embedded ids and return a
 * Completable that reports only success or failure.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.capsule.requestbody.CapsuleFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleInfoList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.SectionHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.SuggestedHintRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryUpdateRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItemList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.LowConfidenceHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.LowConfidenceHintRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.SectionFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategoryList;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.PUT;

public interface UserService {
    /**
     * Each path begins with "/", so Retrofit resolves it from the host root and drops any path
     * segment in the base URL.
     */
    @POST("/companion/v2/user/capsule-simple-list/fetch")
    Single<ResponseCommon<CapsuleSimpleList>> getEnabledCapsuleListFetch(@Body CapsuleFetchRequestBody capsuleRequestBody);

    /**
     * Returns the default category-to-capsule pairs as a UserCategoryList, which the local
     * UserCategory table can mirror.
     */
    @POST("/companion/v1/user/default/capsule-category-relation-list/fetch")
    Single<ResponseCommon<UserCategoryList>> getUserDefaultCapsuleCategoryRelationList(@Body CategoryFetchRequestBody categoryFetchRequestBody);

    @POST("/companion/v2/user/suggested/hint-list/fetch")
    Single<ResponseCommon<SectionHintList>> getSectionHintListFetch(@Body SuggestedHintRequestBody suggestedHintRequestBody);

    @POST("/companion/v1/user/low-confidence/hint-list/fetch")
    Single<ResponseCommon<LowConfidenceHintList>> getLowConfidenceListFetch(@Body LowConfidenceHintRequestBody lowConfidenceHintRequestBody);

    /**
     * The v2 and v3 section endpoints take the same SectionFetchRequestBody and return the same
     * GlobalSectionItemList type, differing only in path version.
     */
    @POST("/companion/v2/user/section/capsule-simple-list/fetch")
    Single<ResponseCommon<GlobalSectionItemList>> getSectionWithEnabledCapsuleFetchSingle(@Body SectionFetchRequestBody sectionFetchRequestBody);

    @POST("/companion/v3/user/section/capsule-simple-list/fetch")
    Single<ResponseCommon<GlobalSectionItemList>> getSectionsWithEnabledCapsules(@Body SectionFetchRequestBody request);

    /**
     * Retrofit leaves out any query parameter whose value is null, so isCache, detailType and
     * capsuleId are each optional; a null language skips the header.
     */
    @GET("/companion/v1/user/capsule-id-list")
    Single<ResponseCommon<EnabledCapsuleInfoList>> getEnabledCapsuleInfoWithLanguageSingle(@Query("isCache") Boolean isCache,
                                                                                           @Query("detailType") String detailType,
                                                                                           @Query("capsuleId") String capsuleId,
                                                                                           @Header("x-bixby-language-code") String language);

    /**
     * The capsuleId is URL-encoded into the path, and a null value makes Retrofit throw before any
     * request is sent; the state itself travels in the raw RequestBody.
     */
    @PUT("/companion/v1/user/capsule-list/{capsuleId}/state")
    Completable updateEnabledCapsuleCompletable(@Path("capsuleId") String capsuleId, @Body RequestBody requestBody);

    /**
     * Both ids go into the path, so each must be non-null; the Completable completes on a
     * successful response and errors otherwise, emitting no body.
     */
    @PUT("/companion/v1/user/category-list/{categoryId}/capsule-list/{capsuleId}/state")
    Completable updateCategoryCapsuleStateCompletable(@Path("categoryId") String categoryId,
                                                      @Path("capsuleId") String capsuleId,
                                                      @Body CategoryUpdateRequestBody requestBody);

}
