package com.samsung.android.waterplugin.smp.util;

import android.content.Context;

import com.samsung.android.companionservice.smp.SMPLog;
import com.samsung.android.wearsmp.FcmData;

import kotlinx.coroutines.D;
import kotlinx.coroutines.M;

public abstract class SMPUtils {
    public static final String TAG = "a";

    /**
     * The card data is not written here directly. The push data and context are handed to
     * SMPDBUtil$savePushData$1, and the method returns right away.
     */
    public static void setCardPreference(Context context, FcmData pushData) {
        SMPLog.INSTANCE.i(TAG, "setCardPreference");
        String dbTag = SMPDBHelper.TAG;
        // Save the push data in the background
        D.F(D.c(M.a), null, null, new SMPDBUtil$savePushData$1(pushData, context, null), 3);
    }
}
