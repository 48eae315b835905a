/*
 * Notice repository that merges a locale-filtered NoticeDao stream with a throttled server fetch
 * and tags notices with the time they were last exposed. getSealedNoticeList combines a shared
 * BehaviorSubject holding that time with the merged list. markNoticeExposed stores the time in the
 * market_notice preferences and pushes it to the subject, so open list streams emit again. Read
 * flags are written on the disk IO executor. The public static helpers wrap private steps and
 * rethrow their checked exceptions unchanged.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice;

import android.database.sqlite.SQLiteFullException;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.marketplace.capsule.UseCaseMapper;
import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.marketplace.search.QueryResultMapper;
import com.samsung.android.bixby.companion.repository.ResultConsumer;
import com.samsung.android.bixby.companion.repository.common.network.config.Throttle;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;
import com.samsung.android.bixby.companion.repository.common.utils.MergeUtils;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;
import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.remote.NoticeService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNotice;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNoticeList;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

public class NoticeRepository implements INoticeDataSource {
    private static final String KEY_LAST_EXPOSED_TIME = "last_exposed_time";
    private static final String TAG = "NoticeRepository";
    /**
     * Supplies the diskIO executor that setNoticeIsRead uses for read-flag writes.
     */
    private final ThreadExecutors mExecutor;
    private final NoticeDao mNoticeDao;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so every combineLatest in
     * getSealedNoticeList starts from the most recent exposure time. All list streams of this
     * instance share it.
     */
    private final Subject<Long> mLastExposeTime = BehaviorSubject.create();

    public NoticeRepository(ThreadExecutors executors, NoticeDao noticeDao) {
        this.mExecutor = executors;
        this.mNoticeDao = noticeDao;
    }

    /**
     * Wraps buildSealedNotice and rethrows any Throwable unchanged through rethrow, so callers
     * need no throws clause.
     */
    public static SealedNotice toSealedNotice(NoticeRepository repository, Notice notice) {
        try {
            return repository.buildSealedNotice(notice);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Delegates to updateNoticeIsRead, which runs on the caller's thread, unlike setNoticeIsRead.
     */
    public static void markNoticeRead(NoticeRepository repository, int noticeRecordId) {
        repository.updateNoticeIsRead(noticeRecordId);
    }

    /**
     * Wraps checkEmptyNotices the same way. A null list throws NullPointerException from isEmpty.
     */
    public static void resetThrottleIfEmpty(List noticeList) {
        try {
            checkEmptyNotices(noticeList);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the same list instance it was given, after each Notice in it has been changed to
     * carry bixbyLocale.
     */
    public static List storeNoticeList(NoticeRepository repository, String bixbyLocale, List noticeList) {
        try {
            return repository.saveNoticeList(bixbyLocale, noticeList);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private Long getLastExposedTime() {
        // Reads the stored exposure time in milliseconds, as markNoticeExposed writes it, or 0
        // when nothing has been stored.
        return PrefUtils.getByPrefName("market_notice").getLong("last_exposed_time", 0);
    }

    private NoticeService getNoticeService() {
        return CompanionServiceMgr.INSTANCE.getNoticeService();
    }

    /**
     * The locale and isFetchNeeded are evaluated when this method is called, not when the result
     * is subscribed to, so both sources use one locale and a later subscription reuses the same
     * throttle decision.
     */
    private Observable<List<Notice>> getNoticesAll() {
        String bixbyLocale = BixbyUtil.getBixbyLocale();
        Observable<List<Notice>> dbLoading = this.getNoticesAllObservableFromDb(bixbyLocale);
        Single<List<Notice>> networkLoading = this.getNoticesAllSingleFromServer(bixbyLocale);
        boolean isFetchNeeded = Throttle.shouldFetchFromServer("market_notice", "loadNoticesAll", false);
        return MergeUtils.getMergedObservable(dbLoading, networkLoading, isFetchNeeded);
    }

    private Observable<List<Notice>> getNoticesAllObservableFromDb(String bixbyLocale) {
        // The DAO gets this cutoff in seconds, while exposure times are kept in milliseconds, so
        // the two must not be compared directly.
        long now = System.currentTimeMillis() / 1000L; // seconds
        return this.mNoticeDao.getNoticeList(bixbyLocale, now, false, false)
                .doOnNext(new ResultConsumer(1));
    }

    private Single<List<Notice>> getNoticesAllSingleFromServer(String bixbyLocale) {
        return this.getNoticeService().getNoticeList()
                .map(new ResponseMapper(17))
                .map(new ResponseMapper(18))
                .map(new QueryResultMapper(2, bixbyLocale, this));
    }

    private SealedNotice buildSealedNotice(Notice notice) throws Exception {
        return new SealedNotice(this.getLastExposedTime(), notice);
    }

    /**
     * A linear scan returns the first notice whose record id matches, so later duplicates are
     * ignored. No match, including an empty list, yields an error Single instead of throwing, so
     * the flatMap in getNoticeByIdFromServer emits onError.
     */
    private SingleSource findSealedNoticeById(int recordId, List noticeList) throws Exception {
        for (Object object : noticeList) {
            Notice notice = (Notice) object;
            if (notice.getRecordId() == recordId) {
                return Single.just(new SealedNotice(this.getLastExposedTime(), notice));
            }
        }
        return Single.error(new Exception("Failed to find notice!"));
    }

    private static void checkEmptyNotices(List noticeList) throws Exception {
        // Only an empty list clears the fetched time for the market_notice/loadNoticesAll key; a
        // non-empty list leaves it alone.
        if (noticeList.isEmpty()) {
            Throttle.resetFetchedTime("market_notice", "loadNoticesAll");
        }
    }

    private List saveNoticeList(String bixbyLocale, List noticeList) throws Exception {
        // Each notice is stamped before the DAO write so the stored rows carry the same locale
        // that the DB reads filter on.
        for (Object object : noticeList) {
            ((Notice) object).setBixbyLocale(bixbyLocale);
        }
        this.mNoticeDao.updateWithNewList(noticeList, bixbyLocale);
        // The fetch time is recorded only after updateWithNewList returns; if that call throws,
        // the time stays as it was.
        Throttle.writeFetchedTime("market_notice", "loadNoticesAll");
        return noticeList;
    }

    private void updateNoticeIsRead(int noticeRecordId) {
        try {
            this.mNoticeDao.updateIsRead(noticeRecordId, true, BixbyUtil.getBixbyLocale());
        } catch (SQLiteFullException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public Single<SealedNotice> getNoticeById(int recordId) {
        // The lookup is limited to the current locale, and the DAO's Single decides what happens
        // when no row matches.
        return this.mNoticeDao.getNoticeById(recordId, BixbyUtil.getBixbyLocale())
                .map(new UseCaseMapper(this, 29));
    }

    @Override
    public Single<SealedNotice> getNoticeByIdFromServer(int recordId) {
        String bixbyLocale = BixbyUtil.getBixbyLocale();
        // This always requests the server and never consults Throttle.shouldFetchFromServer. An id
        // that is not in the response comes out as an error.
        return this.getNoticesAllSingleFromServer(bixbyLocale)
                .flatMap(noticeList -> this.findSealedNoticeById(recordId, noticeList));
    }

    @Override
    public Observable<SealedNoticeList> getSealedNoticeList() {
        // Pushing the stored time first gives combineLatest a subject value; without it no list
        // would be emitted until markNoticeExposed runs. The subject is shared, so streams already
        // subscribed also re-emit.
        this.mLastExposeTime.onNext(this.getLastExposedTime());
        // SwitchBiFunction(0) builds a SealedNoticeList(time, list), and either a new list or a
        // new time produces a fresh emission.
        return Observable.combineLatest(this.mLastExposeTime, this.getNoticesAll(), new SwitchBiFunction(0));
    }

    @Override
    public void markNoticeExposed() {
        // The time is in milliseconds, matching what getLastExposedTime reads back.
        long currentTime = System.currentTimeMillis();
        PrefUtils.getByPrefName("market_notice").edit().putLong("last_exposed_time", currentTime).apply();
        // Every active getSealedNoticeList stream re-emits with this time.
        this.mLastExposeTime.onNext(currentTime);
    }

    @Override
    public void setNoticeIsRead(int noticeRecordId) {
        Runnable task = () -> this.updateNoticeIsRead(noticeRecordId);
        // The method returns before the write happens and reports no outcome to the caller.
        this.mExecutor.diskIO().execute(task);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast erases to Throwable, so the original exception propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
