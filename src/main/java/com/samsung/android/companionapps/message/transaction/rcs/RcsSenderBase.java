/*
 * Declares the steps of an RCS send path: local and telephony inserts, the send itself, the menu
 * update, resend and failure marking. Each step is a default that does nothing, so an
 * implementation can override only the steps it needs.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

import android.net.Uri;

import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;

public interface RcsSenderBase {

    default void insertLocalDb(long itemId, Uri mediaUri, String[] recipients, String body, long sendId, int gearMsgId, String jsonFile, int simId, String contentType, String deviceId, String sessionId, ReferenceData referenceData) {
    }

    default long insertTelephonyDb(long threadId, String[] recipients, String sessionId, String body, int simId, int gearMsgId) {
        // The default writes nothing and returns 0.
        return 0;
    }

    default void sendTransaction(String body, int simId, long sendId, long threadId, String[] recipients, String sessionId) throws Exception {
    }

    default void updateMenuString(long threadId) {
    }

    default boolean updateResendMessage(long itemId, long sendId) {
        // The default changes nothing and returns false.
        return false;
    }

    default void updateToFailStatus(long itemId, int simId, String deviceId, int gearMsgId) {
    }
}
