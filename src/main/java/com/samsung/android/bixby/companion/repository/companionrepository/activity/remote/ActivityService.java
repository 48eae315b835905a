/*
 * Retrofit interface for the companion activity endpoints, where each call returns an RxJava type
 * that performs the HTTP request when subscribed. The delete call puts the capsule id into the URL
 * path, while the list call sends ten query parameters and gets the list back wrapped in
 * ResponseCommon.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.activity.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivityList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityService {
    @DELETE("/companion/v1/user/activity/capsule-list/{capsuleId}")
    Completable deleteUserDataForCapsuleCompletable(@Path("capsuleId") String capsuleId);

    /**
     * Retrofit sends the location list as one repeated location parameter per element and leaves
     * out null query values; the two booleans are primitives and so are always sent.
     */
    @GET("/companion/v1/user/activity/activity-list")
    Single<ResponseCommon<TransActivityList>> getActivityListSingle(@Query("location") List<Double> location, @Query("conversationId") String conversationId, @Query("requestId") String requestId, @Query("timezone") String timezone, @Query("viewportId") String viewportId, @Query("handsFree") boolean handsFree, @Query("screenLocked") boolean screenLocked, @Query("capsuleId") String capsuleId, @Query("revision") String revision, @Query("activitySortBy") String activitySortBy);
}
