/*
 * Relays a block-unknown setting change from this device to the paired watch. When an intent with
 * ACTION_BLOCK_UNKNOWN_FROM_PHONE arrives and CallSettingsUtil's support check passes, it reads
 * the boolean extra and starts a BlockUnknownCallerMessageSender thread to send the value over the
 * Wearable message API.
 */
package com.samsung.android.companionapps.telephonyui.callsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.companionapps.telephonyui.callsettings.util.BlockUnknownInfoConstants;
import com.samsung.android.companionapps.telephonyui.callsettings.util.CallSettingsUtil;

public class BlockUnknownCallerIntentReceiver extends BroadcastReceiver {
    private static final String TAG = "BlockUnknownCallerIntentReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Defaults to false when the extra is absent, so an intent without it sends false to the
        // watch.
        boolean isChecked = intent.getBooleanExtra(BlockUnknownInfoConstants.BLOCK_UNKNOWN_DETAIL, false);
        Log.d(TAG, "onReceived action : " + action + " ,isChecked : " + isChecked);
        // Sync only on supported devices
        if (CallSettingsUtil.isSupportBlockUnknownSync() &&
                BlockUnknownInfoConstants.ACTION_BLOCK_UNKNOWN_FROM_PHONE.equals(action)) {
            new BlockUnknownCallerMessageSender(context, isChecked).start();
        }
    }
}
