/*
 * Runs on the IntentService worker thread: each intent that has extras is parsed into a CommonTask
 * and passed with the application context to a_2.r, and intents without extras are dropped.
 */
package com.samsung.android.sdk.smp;

import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.sdk.smp.task.CommonTask;

import kotlin.reflect.full.a_2;

public class SmpService extends IntentService {
    public SmpService() {
        super("SmpService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            CommonTask parseBundle = CommonTask.parseBundle(intent.getExtras());
            a_2.r(getApplicationContext(), parseBundle);
        }
    }
}
