/*
 * Registers and unregisters broadcast receivers, and records on each receiver the context it was
 * registered with and whether registration succeeded. To register, the receiver fills its own
 * IntentFilter and is then registered with that filter. Unregistering uses the stored context and
 * acts only on a receiver marked registered, so a second unregister, or one after a failed
 * register, does nothing. Errors in either step are logged and swallowed, not thrown.
 */
package com.samsung.android.companionservice.budscontroller.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.companionservice.budscontroller.BudsControllerService;
import com.samsung.android.companionservice.log.Log;

public class BroadcastReceiverUtil {
    private static final String TAG = "BudsController_BroadcastReceiverUtil";

    public static void register(Context context, Receiver receiver) {
        try {
            // The receiver adds the actions it listens for to the filter
            IntentFilter filter = new IntentFilter();
            receiver.setIntentFilter(filter);
            // From API 33 (TIRAMISU) the call takes an export flag; RECEIVER_EXPORTED lets
            // broadcasts from other apps reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            // These are set only after registerReceiver returns, so a registration that throws
            // leaves the receiver unmarked and unregister will skip it.
            receiver.context = context;
            receiver.registered = true;
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "register() : Exception : " + tr);
        }
    }

    public static void register(Receiver receiver) {
        register(BudsControllerService.getContext(), receiver);
    }

    public static void unregister(Receiver receiver) {
        try {
            if (receiver.registered) {
                receiver.context.unregisterReceiver(receiver);
                receiver.context = null;
                receiver.registered = false;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "unregister() : Exception : " + tr);
        }
    }

    public static abstract class Receiver extends BroadcastReceiver {
        protected boolean registered = false;
        protected Context context = null;

        public abstract void setIntentFilter(IntentFilter intentFilter);
    }
}
