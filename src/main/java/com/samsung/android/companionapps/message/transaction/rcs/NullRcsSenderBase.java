/*
 * Implements RcsSenderBase as a no-op: each method only writes an error-level log entry naming
 * itself, stores nothing and sends nothing. Callers still get defined return values from the two
 * methods that return one, so code using this object runs without sending.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

import android.net.Uri;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;

public class NullRcsSenderBase implements RcsSenderBase {

    private static final String TAG = "WMP/NullRcsSenderBase";

    @Override
    public void insertLocalDb(long itemId, Uri mediaUri, String[] recipients, String body, long sendId,
                                int gearMsgId, String jsonFile, int simId, String contentType, String deviceId, String sessionId,
                              ReferenceData referenceData) {
    
        Log.e(TAG, "insertLocalDb()");
    }
    
    @Override
    public long insertTelephonyDb(long threadId, String[] recipients, String sessionId, String body, int simId, int gearMsgId) {
        Log.e(TAG, "insertTelephonyDb()");
        // Returns 0 as the telephony row id because no row is written. This is the same value
        // RcsIntentSender returns when its insert yields no usable URI.
        return 0;
    }
    
    @Override
    public void sendTransaction(String body, int simId, long sendId, long threadId, String[] recipients, String sessionId) throws Exception {
        Log.e(TAG, "sendTransaction()");
    }

    @Override
    public void updateMenuString(long threadId) {
        Log.e(TAG, "updateMenuString()");
    }

    @Override
    public boolean updateResendMessage(long itemId, long sendId) {
        Log.e(TAG, "updateResendMessage()");
        // Returns false, reporting that no resend update took place.
        return false;
    }

    @Override
    public void updateToFailStatus(long itemId, int simId, String deviceId, int gearMsgId) {
        Log.e(TAG, "updateToFailStatus()");
    }
}
