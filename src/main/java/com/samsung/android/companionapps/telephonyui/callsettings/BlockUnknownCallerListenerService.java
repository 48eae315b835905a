/*
 * Receives Wearable messages from the watch and forwards the block-unknown setting to the
 * telephony UI app on this device. onMessageReceived acts only when the support check passes and
 * the path equals BLOCK_UNKNOWN_EVENT. It decodes the payload as UTF-8 JSON and reads the boolean
 * under BLOCK_UNKNOWN. It then sends an explicit broadcast carrying that value as the
 * BLOCK_UNKNOWN_DETAIL extra. The payload it expects has the same shape that
 * BlockUnknownInfoJsonData builds for the opposite direction.
 */
package com.samsung.android.companionapps.telephonyui.callsettings;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.telephonyui.callsettings.util.BlockUnknownInfoConstants;
import com.samsung.android.companionapps.telephonyui.callsettings.util.CallSettingsUtil;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockUnknownCallerListenerService extends WearableListenerService {
    private static final String TAG = "BlockUnknownCallerListenerService";
    private static final String TELEPHONYUI_PKG = "com.samsung.android.app.telephonyui";
    private static final String TELEPHONYUI_APP_RECEIVER = TELEPHONYUI_PKG + ".callsettings.ui.blocknumbers.BlockUnknownCallerReceiver";
    /**
     * This permission is passed to sendBroadcast, so only a receiver that holds it gets the
     * relayed value.
     */
    private static final String CALL_SETTING_MSG_RECEIVER_PERMISSION = TELEPHONYUI_PKG + ".permission.CALL_SETTING_MSG_BROADCAST";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        String msgPath = messageEvent.getPath();
        Log.d(TAG, "onMessageReceived : " + msgPath);
        if(CallSettingsUtil.isSupportBlockUnknownSync() &&
                BlockUnknownInfoConstants.BLOCK_UNKNOWN_EVENT.equals(msgPath)) {
            String data = new String(messageEvent.getData(), StandardCharsets.UTF_8);
            // Stays false when the payload is not valid JSON or lacks the key, and the broadcast
            // below is still sent with that false value.
            boolean isChecked = false;
            try {
                JSONObject jsonObj = new JSONObject(data);
                isChecked = jsonObj.getBoolean(BlockUnknownInfoConstants.BLOCK_UNKNOWN);
                Log.d(TAG, "blockUnknown : " + isChecked);
            } catch (JSONException exception) {
                Log.e(TAG, "Exception " + exception.getMessage());
                exception.printStackTrace();
            }

            Intent intent = new Intent();
            intent.setAction(BlockUnknownInfoConstants.ACTION_BLOCK_UNKNOWN_TO_PHONE);
            // Setting the component makes the broadcast explicit, so it goes only to this receiver
            // class in this package and not to every app that matches the action.
            intent.setComponent(new ComponentName(TELEPHONYUI_PKG, TELEPHONYUI_APP_RECEIVER));
            intent.putExtra(BlockUnknownInfoConstants.BLOCK_UNKNOWN_DETAIL, isChecked);
            getApplicationContext().sendBroadcast(intent, CALL_SETTING_MSG_RECEIVER_PERMISSION);
        }
    }
}
