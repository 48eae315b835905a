/*
 * Callback that receives a sent message's id, its sent time and the client id.
 */
package com.samsung.android.messaging.externalservice.rcs.listener;

public interface RcsSendListener {
    void onRcsSendResponse(String messageId, long sentTime, String clientId);
}
