package com.samsung.android.companionapps.keyboard.richcontent.model;

import com.google.android.gms.wearable.DataItem;

import kotlin.jvm.functions.Function1;

/**
 * $id 0 routes the result to onSyncSuccess and any other id to onDataSyncSuccess. The argument is
 * cast to DataItem, so another type throws ClassCastException.
 */
public final class RichContentResultHandler implements Function1 {
    public final int $id;
    public final RichContentSynchronizer synchronizer;

    public RichContentResultHandler(RichContentSynchronizer richContentSynchronizer, int id) {
        this.$id = id;
        this.synchronizer = richContentSynchronizer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch ($id) {
            case 0:
                return RichContentSynchronizer.onSyncSuccess(synchronizer, (DataItem) obj);
            default:
                return RichContentSynchronizer.onDataSyncSuccess(synchronizer, (DataItem) obj);
        }
    }
}
