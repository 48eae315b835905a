/*
 * Kotlin Function0 that makes one data-layer call through DataClientExtKt helpers when invoked,
 * either reading a data item by Uri or putting a PutDataRequest, and passes the stored timeout to
 * the helper.
 */
package com.samsung.android.companionservice.service.settings.wearable;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.DataClient;

import kotlin.jvm.functions.Function0;

public final class DataItemCallable implements Function0 {
    // 0 reads a data item by Uri, anything else puts a data request.
    public final int action;
    public final DataClient client;
    /**
     * Holds a Uri for action 0 and a PutDataRequest for any other action; a mismatch throws
     * ClassCastException in invoke().
     */
    public final Parcelable parcelable;
    public final long timeout;

    public DataItemCallable(DataClient client, Parcelable parcelable, long j, int i) {
        this.action = i;
        this.client = client;
        this.parcelable = parcelable;
        this.timeout = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        DataClient client = this.client;
        long j = this.timeout;
        Parcelable parcelable = this.parcelable;
        switch (i) {
            case 0:
                // The helper's result is returned as is, typed as Object by the Function0
                // interface.
                return DataClientExtKt.awaitDataItem(client, (Uri) parcelable, j);
            default:
                return DataClientExtKt.awaitPutDataItem(client, (PutDataRequest) parcelable, j);
        }
    }
}
