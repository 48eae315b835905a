package com.samsung.android.waterplugin.smp.util;

import android.content.Context;

import com.samsung.android.companionservice.smp.SMPLog;
import com.samsung.android.wearsmp.FcmData;

public abstract class SMPUtils {
    public static final String TAG = "a";

    /**
     * The card data is not written here directly. The push data and context are handed to
     * SMPDBUtil.savePushData, which saves them in the background, and the method returns right away.
     */
    public static void setCardPreference(Context context, FcmData pushData) {
        SMPLog.INSTANCE.i(TAG, "setCardPreference");
        String dbTag = SMPDBUtil.INSTANCE.getTAG();
        // Save the push data in the background
        SMPDBUtil.INSTANCE.savePushData(pushData, context);
    }
}
