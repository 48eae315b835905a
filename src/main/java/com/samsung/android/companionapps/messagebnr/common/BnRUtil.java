/*
 * Broadcasts the fields of a BnRResult as extras on an intent whose action is the result's own
 * action, delivered only to receivers holding the named permission, and logs a short summary
 * first.
 */
package com.samsung.android.companionapps.messagebnr.common;

import android.content.Context;
import android.content.Intent;

public class BnRUtil {
    private static final String TAG = "MBR/BnRUtil";

    /**
     * Feeds only the log line: the two restore response actions give RESTORE, and any other
     * action, null included, gives BACKUP.
     */
    private static String getAction(String action) {
        return ("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_FOR_WATCH".equals(action) || "com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_STAND_ALONE".equals(action)) ? "RESTORE" : "BACKUP";
    }

    /**
     * Error code 0 gives 0, and any other code, e.g. the Builder default 3, gives 1.
     */
    public static int getResult(int errorCode) {
        return errorCode == 0 ? 0 : 1;
    }

    public static void sendBnRResult(Context context, BnRResult bnRResult) {
        Logger.log(TAG, "RESULT a:" + getAction(bnRResult.getAction()) + ", e:" + bnRResult.getErrorCode());
        Intent intent = new Intent(bnRResult.getAction());
        intent.putExtra("RESULT", bnRResult.getResult());
        intent.putExtra("ERR_CODE", bnRResult.getErrorCode());
        intent.putExtra("REQ_SIZE", bnRResult.getReqSize());
        intent.putExtra("SOURCE", bnRResult.getSource());
        intent.putExtra("EXPORT_SESSION_TIME", bnRResult.getSessionTime());
        context.sendBroadcast(intent, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER");
    }
}
