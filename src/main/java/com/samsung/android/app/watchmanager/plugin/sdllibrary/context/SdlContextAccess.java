/*
 * Implements ReceiverRegistrar by registering the receiver for the given user handle through
 * Context.registerReceiverAsUser.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.UserHandle;

import com.samsung.android.app.watchmanager.plugin.libinterface.context.ReceiverRegistrar;

public final class SdlContextAccess implements ReceiverRegistrar {
    @Override
    public void registerReceiver(Context context, BroadcastReceiver receiver, UserHandle userHandle, IntentFilter intentFilter) {
        // A null broadcast permission means senders need no permission, and a null scheduler means
        // onReceive runs on the main thread.
        context.registerReceiverAsUser(receiver, userHandle, intentFilter, null, null);
    }
}
