/*
 * Reacts to the wearable connection broadcast by splitting into a connect path and a disconnect
 * path. handle reads a ConnectionStatus parcelable from the inherited intent's extras. When it
 * reports connected, the watch address is saved, the connected state is set and a device status
 * request may be sent. Any other outcome runs the disconnect path, which clears notifications and
 * plugin badge and dashboard, closes tracked activities, resets the state handler to UnknownState
 * and records the disconnected state. needsToRegister returns true unconditionally.
 */
package com.samsung.android.companionapps.softwareupdate.receiver.dynamic;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UnknownState;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.util.BtConnectionUtils;
import com.samsung.android.companionapps.softwareupdate.util.GeneralUtils;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

public class ConnectionStateChangedReceiver extends ReceiverWithIntentFilter {

    public ConnectionStateChangedReceiver() {
        super(new IntentFilter("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"));
    }

    public void executeConnectedAction() {
        // The address is null if the extra is absent; it is logged masked but saved unmasked.
        String btAddress = intent.getStringExtra("device_address");
        Log.I("bluetooth connected" + GeneralUtils.maskBluetoothAddress(btAddress));
        SharedPreferenceUtil.setWatchBluetoothAddress(context, btAddress);
        BtConnectionUtils.makeBtConnectedState(context);
        getWatchStatusIfNeeded();
    }

    /**
     * Also reached when the intent has no extras or no status, so such a broadcast tears down UI
     * and state exactly like a real disconnect.
     */
    public void executeDisconnectedAction() {
        String btAddress = intent.getStringExtra("device_address");
        Log.I("bluetooth disconnected" + GeneralUtils.maskBluetoothAddress(btAddress));
        FotaNotificationManager.cancelAll(context);
        PluginUtils.discardBadgeAndDashboard(context);
        PluginUtils.oobeFinished();
        UiManager.getInstance().finishAllActivities();
        UiManager.getInstance().finishSettingActivity();
        StateHandler.getInstance(context).changeState(new UnknownState(context));
        BtConnectionUtils.makeBtDisconnectedState();
    }

    /**
     * While isInOobe is true nothing is sent; otherwise a new MessageSender sends one MenuMessage
     * with the get_device_status operation.
     */
    @VisibleForTesting
    public void getWatchStatusIfNeeded() {
        if (PluginUtils.isInOobe()) {
            return;
        }
        new MessageSender(context, new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.get_device_status).build()}).send();
    }

    @Override
    public void handle() {
        if (isConnected()) {
            executeConnectedAction();
        } else {
            executeDisconnectedAction();
        }
    }

    public boolean isConnected() {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Log.W("unexpected intent");
            return false;
        }

        // A missing status is treated as disconnected, the same as missing extras.
        ConnectionStatus status = bundle.getParcelable("connection_status");
        return status != null && status.isConnected();
    }

    @Override
    public boolean needsToRegister() {
        return true;
    }
}
