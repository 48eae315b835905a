/*
 * Process-wide registry that keeps at most one pending Response per send id, so a reply can be
 * matched to its request. The holder class builds the single instance on the first getInstance
 * call.
 */
package com.samsung.android.companionapps.blockednumber.tx.response;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;

public class ResponseMgr {
    private static class Singleton {
        private static final ResponseMgr instance = new ResponseMgr();

        private Singleton() {
        }
    }

    public static ResponseMgr getInstance() {
        return Singleton.instance;
    }

    private final LongSparseArray<Response> responseArray = new LongSparseArray<>();

    private ResponseMgr() {
    }

    @Nullable
    public synchronized Response pop(long sendId) {
        Response response = responseArray.get(sendId);
        responseArray.remove(sendId);
        return response;
    }

    /**
     * Pushing an id that is already present replaces the earlier response.
     */
    public synchronized void push(long sendId, Response response) {
        responseArray.append(sendId, response);
    }
}
