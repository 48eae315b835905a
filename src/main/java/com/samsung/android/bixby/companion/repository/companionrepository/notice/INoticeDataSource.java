/*
 * Contract for notices: lookups by record id, one of them explicitly from the server; a stream of
 * the full list paired with exposure state; and two calls with no result that record exposure and
 * read state.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNotice;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNoticeList;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface INoticeDataSource {
    Single<SealedNotice> getNoticeById(int recordId);

    Single<SealedNotice> getNoticeByIdFromServer(int recordId);

    Observable<SealedNoticeList> getSealedNoticeList();

    void markNoticeExposed();

    void setNoticeIsRead(int noticeRecordId);
}
