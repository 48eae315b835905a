/*
 * Handles the external wearable broadcast by working out which Bluetooth-connected watch it refers
 * to. If that watch supports CMC, it opens the remote connection settings screen with the calling
 * switch highlighted. getBtAddress checks the intent's device against the first connected device;
 * onReceive then asks the CMC enabler over AIDL whether that watch is supported.
 */
package com.samsung.android.companionservice.cmc.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler;
import com.samsung.android.companionservice.service.WRCompanionServiceInterface;
import com.samsung.android.plugin.sharedlib.cmc.log.Logger;

import java.util.List;

public class CmcExtGalaxyWearableReceiver extends BroadcastReceiver {
    private static final String TAG = "CmcExtGalaxyWearableReceiver";

    /**
     * Returns the first connected device when the intent names no device or names that same
     * device, and an empty string when it names another. deviceId is tried first; nodeId is turned
     * into an address only as a fallback. Example: deviceId absent and nodeId mapping to the
     * connected watch gives that address, while deviceId naming a second watch gives an empty
     * string.
     */
    private String getBtAddress(@NonNull Intent intent) {
        String stringExtra = intent.getStringExtra("deviceId");
        if (TextUtils.isEmpty(stringExtra)) {
            String stringExtra2 = intent.getStringExtra("nodeId");
            if (!TextUtils.isEmpty(stringExtra2)) {
                stringExtra = WRCompanionServiceInterface.INSTANCE.getBTAddressFromNodeId(stringExtra2);
            }
        }
        String btConnectedDeviceId = getBtConnectedDeviceId();
        if (!TextUtils.isEmpty(stringExtra) && !btConnectedDeviceId.equals(stringExtra)) {
            Logger.i(TAG, "extBtAddress=" + stringExtra + " is not matched with connected device");
            return "";
        }
        return btConnectedDeviceId;
    }

    @NonNull
    private String getBtConnectedDeviceId() {
        List btConnectedDeviceList = WRCompanionServiceInterface.INSTANCE.getBtConnectedDeviceList();
        // Only the first entry is used, and an empty list gives an empty string rather than null,
        // so callers can call equals on the result.
        return !btConnectedDeviceList.isEmpty() ? (String) btConnectedDeviceList.get(0) : "";
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, @NonNull Intent intent) {
        Logger.i(TAG, "" + intent);
        if ("com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE".equals(intent.getAction())) {
            ICmcEnabler cmcEnabler = WRCompanionServiceInterface.INSTANCE.getCmcEnabler();
            String btAddress = getBtAddress(intent);
            // An empty address covers both "no connected device" and "mismatched device", and both
            // end at the error log below.
            if (!TextUtils.isEmpty(btAddress)) {
                try {
                    if (!cmcEnabler.isWatchSupported(btAddress)) {
                        Logger.w(TAG, btAddress + " does not support cmc");
                        return;
                    }
                    Intent intent2 = new Intent();
                    intent2.setComponent(new ComponentName(context.getPackageName(), "com.samsung.android.waterplugin.settings.module.SettingsActivity"));
                    intent2.putExtra("fragment", "com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment");
                    intent2.putExtra("deviceId", btAddress);
                    intent2.putExtra("highlight_cmc_calling_switch", true);
                    // NEW_TASK is needed to start an activity from a receiver's context;
                    // SINGLE_TOP with CLEAR_TOP reuses a settings screen already on the stack
                    // instead of stacking another.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent2);
                    return;
                } catch (RemoteException e) {
                    Logger.e(TAG, "exception=" + e.getMessage());
                    return;
                }
            }
            Logger.e(TAG, "no connected device via bluetooth");
        }
    }
}
