/*
 * Owns the runtime registration of BlockUnknownCallerIntentReceiver for the block-unknown action.
 * The constructor registers it on the given context with a sender permission, and tearDown
 * unregisters it from that same context. The same instance must be torn down to release the
 * receiver.
 */
package com.samsung.android.companionapps.telephonyui.callsettings;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import unnamed.StringFormatter;

public class CallSettingsCompanion {
    private static final String TAG = "CallSettingsCompanion";
    /**
     * Passed as the broadcast permission, so only senders that hold it can reach the receiver.
     */
    private static final String TELEPHONYUI_WEARABLE_PERMISSION = "com.samsung.android.app.telephonyui.permission.CALL_SETTING_MSG_BROADCAST";
    private static final String ACTION_BLOCK_UNKNOWN = "com.samsung.android.app.telephonyui.action.BLOCK_UNKNOWN";
    private Context mContext;
    private BlockUnknownCallerIntentReceiver mBlockUnknownCallerIntentReceiver;

    public CallSettingsCompanion(Context context) {
        mContext = context;
        mBlockUnknownCallerIntentReceiver = new BlockUnknownCallerIntentReceiver();
        IntentFilter intentFilter = StringFormatter.newIntentFilter(ACTION_BLOCK_UNKNOWN);
        // On API 33 and up the overload that takes an export flag is used, and RECEIVER_EXPORTED
        // lets permitted senders outside this app deliver to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mBlockUnknownCallerIntentReceiver, intentFilter,
                    TELEPHONYUI_WEARABLE_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mBlockUnknownCallerIntentReceiver, intentFilter,
                    TELEPHONYUI_WEARABLE_PERMISSION, null);
        }
        Log.d(TAG, "register receiver");
    }

    public void tearDown() {
        try {
            // Throws if the receiver is not registered, for example on a second tearDown call. The
            // exception is logged and dropped.
            mContext.unregisterReceiver(mBlockUnknownCallerIntentReceiver);
            Log.d(TAG, "unregister receiver");
        } catch (Exception ignored) {
            Log.d(TAG, "Exception " + ignored.getMessage());
        }
    }
}
