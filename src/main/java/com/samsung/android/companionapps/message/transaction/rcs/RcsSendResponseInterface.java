/*
 * Callback that the send controller calls with the inserted message URI, thread id and client id.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

public interface RcsSendResponseInterface {

    void onRcsSendResponse(String uri, long id, String tag);
}
