/*
 * Builds and broadcasts the outcome of a backup or restore request as an intent. The intent
 * carries the source, the result and the error code, plus the required size only for a
 * storage-full error. Backup uses a fixed action and adds the session time, while restore takes
 * its action from the caller. Receivers of either broadcast must hold ACCESS_WEAR_PROVIDER.
 */
package com.samsung.android.companionapps.reminder.smartswitch;

import android.content.Context;
import android.content.Intent;

public class BnRResponseHelper {

    public static void sendBackUpResponse(Context context, String source, int result, int errCode, int reqSize, String sessionTime) {
        Intent intent = new Intent(BnRConstants.RESPONSE_BACKUP_REMINDER_FOR_WATCH);
        intent.putExtra(BnRConstants.SOURCE, source);
        intent.putExtra(BnRConstants.RESULT, result);
        intent.putExtra(BnRConstants.ERR_CODE, errCode);
        // For any other error code reqSize is dropped, so its value has no effect.
        if (errCode == BnRConstants.ERR_CODE_STORAGE_FULL) {
            intent.putExtra(BnRConstants.REQ_SIZE, reqSize);
        }
        intent.putExtra(BnRConstants.EXP_SESSION_TIME, sessionTime);
        context.sendBroadcast(intent, BnRConstants.ACCESS_WEAR_PROVIDER);
    }

    public static void sendRestoreResponse(Context context, String responseId, String source, int result, int errCode, int reqSize) {
        Intent intent = new Intent(responseId);
        intent.putExtra(BnRConstants.SOURCE, source);
        intent.putExtra(BnRConstants.RESULT, result);
        intent.putExtra(BnRConstants.ERR_CODE, errCode);
        if (errCode == BnRConstants.ERR_CODE_STORAGE_FULL) {
            intent.putExtra(BnRConstants.REQ_SIZE, reqSize);
        }
        context.sendBroadcast(intent, BnRConstants.ACCESS_WEAR_PROVIDER);
    }

}
