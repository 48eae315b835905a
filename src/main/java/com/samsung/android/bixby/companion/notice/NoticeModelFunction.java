/*
 * Adapts a NoticeModel conversion to Kotlin's Function1, so it can be passed wherever a
 * one-argument function is expected; the mode given at construction fixes which conversion every
 * invoke call runs.
 */
package com.samsung.android.bixby.companion.notice;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNotice;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNoticeList;

import kotlin.jvm.functions.Function1;

public final class NoticeModelFunction implements Function1 {
    public final int mode;
    public final NoticeModel model;

    public NoticeModelFunction(NoticeModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Mode 0 casts the argument to SealedNotice. Every other mode casts it to
        // SealedNoticeList, so an argument of the other type fails with ClassCastException.
        switch (this.mode) {
            case 0:
                return this.model.convertSealedNotice((SealedNotice) argument);
            default:
                return this.model.convertNoticeList((SealedNoticeList) argument);
        }
    }
}
