/*
 * Reads notices from the notice repository and converts each record into a display Notice. The
 * list request puts important notices first, and hasNew() builds on it. The single-notice request
 * reads on the io scheduler and falls back to the server only when the local lookup finds no row.
 * It then marks the notice read.
 */
package com.samsung.android.bixby.companion.notice

import androidx.room.k
import androidx.room.EmptyResultSetException

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNotice
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNoticeList

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.math.min

class NoticeModel {

    /**
     * Each emission of the repository's sealed list gives one converted list, which is sorted
     * after conversion because sorting reads isImportant.
     */
    fun request(): Observable<List<com.samsung.android.bixby.companion.notice.Notice>> =
        InjectionCompanion.provideNoticeRepository()
            .sealedNoticeList
            .map { convertNoticeList(it) }
            .map { it.importantFirst() }

    /**
     * The fallback comes before map, so a server record is converted like a local one. Marking
     * read runs only after a successful conversion.
     */
    fun request(noticeId: Int): Single<com.samsung.android.bixby.companion.notice.Notice> =
        InjectionCompanion.provideNoticeRepository()
            .getNoticeById(noticeId)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error: Throwable -> fallbackToServer(noticeId, error) }
            .map { convertSealedNotice(it) }
            .doOnSuccess { markNoticeRead(noticeId, it) }

    /**
     * Every notice in the list is checked against the list's single lastExposeTime.
     */
    fun convertNoticeList(it: SealedNoticeList): List<com.samsung.android.bixby.companion.notice.Notice> = it.notices.map { notice -> convert(notice, it.lastExposeTime) }
    fun convertSealedNotice(it: SealedNotice): com.samsung.android.bixby.companion.notice.Notice = convert(it.notice, it.lastExposeTime)

    /**
     * Null titles become empty strings and priority 0 counts as important. A notice is new only if
     * it is unread, the badge has not expired and it synced after the last exposure.
     */
    private fun convert(notice: Notice, lastExposeTime: Long): com.samsung.android.bixby.companion.notice.Notice = com.samsung.android.bixby.companion.notice.Notice(
        id = notice.recordId,
        title = notice.title ?: "",
        contentUrl = notice.contentUrl,
        startTime = notice.startTime.toMillis(),
        endTime = notice.endTime.toMillis(),
        isImportant = notice.priority == 0,
        isRead = notice.isRead,
        isNew = !notice.isRead && System.currentTimeMillis() < getExpiredTime(notice.startTime, notice.endTime) && notice.syncTime > lastExposeTime
    )

    /**
     * The badge ends at whichever comes first, start plus five days or end; e.g. start 0 and end
     * 86400 give min(432000000, 86400000) = 86400000.
     */
    private fun getExpiredTime(startTime: Long, endTime: Long): Long = min(startTime.toMillis() + NEW_BADGE_DURATION, endTime.toMillis())
    /**
     * Scales by 1000 but leaves Long.MAX_VALUE unchanged, so an open-ended time does not overflow.
     */
    private fun Long.toMillis(): Long = if (this == Long.MAX_VALUE) this else (this * 1000)

    /**
     * An error in the list stream is replaced by a single false.
     */
    fun hasNew(): Observable<Boolean> =
        request()
            .map { it.containsNew() }
            .onErrorReturnItem(false)

    fun markNoticeExposed() {
        InjectionCompanion.provideNoticeRepository().markNoticeExposed()
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun acceptResult(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun mapNoticeList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapNoticeItems(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapNoticeResponse(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapNotices(function: k, value: Any?): Any? = function.invoke(value)

        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapNoticeDetail(function: k, value: Any?): Any? = function.invoke(value)

        private fun List<com.samsung.android.bixby.companion.notice.Notice>.importantFirst(): List<com.samsung.android.bixby.companion.notice.Notice> {
            // partition keeps the original order inside each group, so important notices come
            // first in their own order, followed by the rest.
            return this.partition { it.isImportant }.run { first + second }
        }

        /**
         * An empty list yields false.
         */
        private fun List<com.samsung.android.bixby.companion.notice.Notice>.containsNew(): Boolean = this.filter { it.isNew }.isNotEmpty()
        private fun markNoticeRead(noticeId: Int, output: com.samsung.android.bixby.companion.notice.Notice) {
            InjectionCompanion.provideNoticeRepository().setNoticeIsRead(noticeId)
        }

        /**
         * Only an empty local result triggers the server request; any other error is passed on
         * unchanged.
         */
        private fun fallbackToServer(noticeId: Int, throwable: Throwable): Single<SealedNotice> = when (throwable) {
            is EmptyResultSetException -> InjectionCompanion.provideNoticeRepository().getNoticeByIdFromServer(noticeId)
            else -> Single.error(throwable)
        }

        // Five days in milliseconds
        const val NEW_BADGE_DURATION = 1000 * 60 * 60 * 24 * 5L
    }
}
