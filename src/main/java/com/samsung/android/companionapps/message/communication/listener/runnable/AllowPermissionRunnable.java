package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.permission.TelephonyPermission;

/**
 * The watch's AllowPermissionInd: the user allowed message access, so the phone gives this app
 * the write-SMS operation it needs to store the watch's messages.
 */
public class AllowPermissionRunnable implements Runnable {
    private static final String TAG = "WMP/AllowPermissionRunnable";

    private final Context mContext;

    public AllowPermissionRunnable(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        boolean allowed = TelephonyPermission.getInstance(mContext).checkAndUpdateWriteSmsPermission();
        Log.i(TAG, "write sms permission : " + allowed);
    }
}
