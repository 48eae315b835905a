/*
 * Sender for requests that cannot be handled. sendFile transfers nothing; it only logs each
 * request field at error level so the failed request can be traced.
 */
package com.samsung.android.companionapps.message.service.retryService.file;

import android.util.Log;

public class InvalidFileSender implements WearFileSender {
    private final static String TAG = "WMP/InvalidFileSender";
    private final WearFileSenderParam mFileSenderParam;

    public InvalidFileSender(WearFileSenderParam fileSenderParam) {
        mFileSenderParam = fileSenderParam;
    }

    @Override
    public void sendFile() {
        printErrorLog();
    }

    private void printErrorLog() {
        // The fields appear in the same order as the arguments the other senders use to build the
        // send channel.
        String error_log = "Error!! - watchPartId : " + mFileSenderParam.getWatchPartId()
                    + ", companionPartId : " + mFileSenderParam.getCompanionPartId()
                    + ", companionMsgId : " + mFileSenderParam.getCompanionMsgId()
                    + ", fileName : " + mFileSenderParam.getFileName()
                    + ", msgType : " + mFileSenderParam.getMsgType();

        Log.e(TAG, error_log);
    }
}
