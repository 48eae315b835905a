/*
 * Declares the Retrofit endpoints for reading and deleting conversation history. Each call returns
 * a lazy RxJava stream, so no request is sent until it is subscribed.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryDeleteRequestBody;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryList;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConversationHistoryService {
    /**
     * Retrofit leaves out any query parameter passed as null and repeats filterSvcId once per list
     * element, so every filter here is optional.
     */
    @GET("/conversation/v1/histories")
    Single<ResponseCommon<HistoryList>> getHistoryList(@Query("svcId") String serviceId, @Query("count") Integer count, @Query("startTimeOffset") Long updateStartTimeOffset, @Query("endTimeOffset") Long updateEndTimeOffset, @Query("filterSvcId") List<String> filterServiceIdList, @Query("filterBgRequests") Boolean filterBgRequest);

    @POST("/conversation/v1/history/delete")
    Observable<ResponseCommon> deleteHistory(@Body HistoryDeleteRequestBody body);
}
