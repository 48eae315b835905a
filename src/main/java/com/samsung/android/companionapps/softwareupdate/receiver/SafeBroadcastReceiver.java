package com.samsung.android.companionapps.softwareupdate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Base of the update's receivers: onReceive keeps the context, the intent and its action for
 * handle(), and an exception that handle() throws is logged instead of ending the process. A
 * broadcast without an intent is dropped.
 */
public abstract class SafeBroadcastReceiver extends BroadcastReceiver {

    protected Context context;
    protected Intent intent;
    protected String action;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Log.W("context or intent is null");
            return;
        }
        this.context = context;
        this.intent = intent;
        this.action = intent.getAction();
        try {
            handle();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }

    public abstract void handle();
}
