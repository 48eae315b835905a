/*
 * Binds the same notice-list call to a GET on the /bixby3/v1 path instead, so callers holding a
 * NoticeService reach this endpoint when Retrofit implements this subinterface.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.NoticeList;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface NoticeService3_0 extends NoticeService {

    //공지사항 목록
    @Override
    @GET("/bixby3/v1/notice/notice-list")
    Single<ResponseCommon<NoticeList>> getNoticeList();


}
