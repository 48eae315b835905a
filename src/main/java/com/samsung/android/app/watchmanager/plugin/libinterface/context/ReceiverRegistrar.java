package com.samsung.android.app.watchmanager.plugin.libinterface.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.UserHandle;

/**
 * Declares registering a broadcast receiver with an intent filter for a given UserHandle through a
 * Context.
 */
public interface ReceiverRegistrar {
    void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, UserHandle userHandle, IntentFilter intentFilter);
}
