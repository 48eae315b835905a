/*
 * Declares a single call that fetches the notice list, emitting it once wrapped in a
 * ResponseCommon; subinterfaces attach the endpoint path.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.NoticeList;

import io.reactivex.Single;

public interface NoticeService {
    Single<ResponseCommon<NoticeList>> getNoticeList();


}
