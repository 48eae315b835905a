/*
 * Registers a broadcast receiver for a given user by passing the context, the receiver, the user
 * handle and the filter, followed by two nulls, to d.j under the name semRegisterReceiverAsUser.
 * The result is discarded and no exception is caught.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.context;

import com.bumptech.glide.d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.UserHandle;

import com.samsung.android.app.watchmanager.plugin.libinterface.context.ReceiverRegistrar;

public final class SeContextProvider implements ReceiverRegistrar {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.context.ReceiverRegistrar
    public final void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, UserHandle userHandle, IntentFilter intentFilter) {
        d.j(context, "semRegisterReceiverAsUser", broadcastReceiver, userHandle, intentFilter, null, null);
    }
}
