/*
 * JobIntentService that takes the message text and the sender device id out of the queued intent.
 * It passes them to RxActionServiceImpl on the job's background thread.
 */
package com.samsung.android.companionapps.blockednumber.rx;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.blockednumber.Log;

public class RxEventJobIntentService extends JobIntentService {
    private static final String TAG = "RxEventJobIntentService";
    /**
     * RxEventJobIntentService uses this id when enqueuing; JobIntentService expects the same id
     * for every enqueue to a given service class.
     */
    public static final int JOB_ID = 20002;

    public static final String KEY_DEVICE_ID = "DEVICE_ID";

    public static final String KEY_DATA = "DATA";

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Log.i(TAG, "onHandleWork");
        String message = "";
        String deviceId = "";
        BaseBundle bundle = intent.getExtras();
        // With no extras, both values stay empty strings and processAction is still called. It
        // then fails JSON parsing and only logs.
        if (null != bundle) {
            message = bundle.getString(KEY_DATA, "");
            deviceId = bundle.getString(KEY_DEVICE_ID, "");
        }

        RxActionServiceImpl.getInstance().processAction(message, deviceId);
    }
}
