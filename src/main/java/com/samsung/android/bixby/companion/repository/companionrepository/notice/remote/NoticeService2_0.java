/*
 * Binds the notice-list call to a GET on the /companion/v2 path through a Retrofit annotation, so
 * a Retrofit-built implementation of this interface can serve NoticeService callers.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.NoticeList;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface NoticeService2_0 extends NoticeService {

    //공지사항 목록
    @Override
    @GET("/companion/v2/notice/notice-list")
    Single<ResponseCommon<NoticeList>> getNoticeList();


}
