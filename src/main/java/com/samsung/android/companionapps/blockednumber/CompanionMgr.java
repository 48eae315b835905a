/*
 * Queues a work request bundle together with a response handler, which may be null.
 */
package com.samsung.android.companionapps.blockednumber;

import android.os.Bundle;

import com.samsung.android.companionapps.blockednumber.tx.response.Response;

public interface CompanionMgr {
    void enqueueWork(Bundle bundle, Response response);
}
