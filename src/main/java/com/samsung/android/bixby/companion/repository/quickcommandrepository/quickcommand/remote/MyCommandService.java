/*
 * Retrofit interface declaring three quick command calls against /member/api/v2/quickcmd/{userId}:
 * a list fetch, a create and a delete, each keyed by the user id in the path.
 * QuickCommandRemoteRepository gets an instance from QuickCommandServiceMgr and fills the path
 * with SaDelegator.getUserId(). The fetch and create return a Single of a ResponseCommon envelope.
 * The delete returns a Completable that signals only success or failure.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.CreatedQuickCommandServerIds;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.DeleteQuickCommandBody;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.PostQuickCommandBody;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandList;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyCommandService {
    /**
     * The repository sends updateTime as 0, or as the lastUpdateTime saved from an earlier reply.
     * Retrofit leaves null query values such as deviceType or languageCode out of the URL, which
     * is how the all-devices fetch drops its device filter.
     */
    @GET("/member/api/v2/quickcmd/{userId}")
    Single<ResponseCommon<QuickCommandList>> getQuickCommandList(@Path("userId") String userId,
                                                                 @Query("bixbyDeviceType") String deviceType,
                                                                 @Query("languageCode") String languageCode,
                                                                 @Query("bixbyLocale") String bixbyLocale,
                                                                 @Query("updateTime") long updateTimestamp);

    /**
     * The reply wraps a nested id list. postQuickCommand keeps only its first element.
     */
    @POST("/member/api/v2/quickcmd/{userId}")
    Single<ResponseCommon<CreatedQuickCommandServerIds>> createQuickCommand(@Path("userId") String userId,
                                                                            @Body PostQuickCommandBody postQuickCommandSimpleWithOldFormats);

    @HTTP(method = "DELETE", path = "/member/api/v2/quickcmd/{userId}", hasBody = true)
    Completable deleteQuickCommand(@Path("userId") String userId,
                                   @Body DeleteQuickCommandBody deleteQuickCommandServerIdBodyData);
}
