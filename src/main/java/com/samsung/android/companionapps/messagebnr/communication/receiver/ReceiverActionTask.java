/*
 * Runnable that carries a context, a device id string and an integer action code, and runs one
 * task chosen by that code on whatever thread starts it. Code 0 deletes all stored messages for
 * the device through MessageBnRCompanionInitReceiver, as started after phone switching. Codes 1 to
 * 3 pass the context and id to other helpers, and any other code shows the id string as a short
 * toast.
 */
package com.samsung.android.companionapps.messagebnr.communication.receiver;

import android.content.Context;
import android.widget.Toast;

import com.samsung.android.companionapps.telephonyui.simcardmanager.receiver.PhoneSimInfoIntentHandler;
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils;
import com.samsung.android.waterplugin.searchable.utils.ToastUtil;
import com.samsung.android.waterplugin.tiles.multiInfoTile.util.Notifications;

public final class ReceiverActionTask implements Runnable {
    public final int action;
    public final Context context;
    public final String deviceId;

    public ReceiverActionTask(Context context, String deviceId, int action) {
        this.action = action;
        this.context = context;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        // The code is fixed at construction; an unknown value falls through to the toast branch
        // rather than failing.
        switch (this.action) {
            case 0:
                MessageBnRCompanionInitReceiver.deleteAllMessages(this.context, this.deviceId);
                break;
                
            case 1:
                PhoneSimInfoIntentHandler.runSimInfoTask(this.context, this.deviceId);
                break;
                
            case 2:
                QuickPanelUIUtils.runQuickPanelTask(this.context, this.deviceId);
                break;
                
                
            case 3:
                ToastUtil.showToastTask(this.context, this.deviceId);
                break;
                
            default: 
                // The last toast is kept in the shared static Notifications.toast; cancelling it
                // first makes a new toast replace the old one instead of queuing behind it.
                Toast toast = Notifications.toast;
                if(toast != null){
                    toast.cancel();
                }
                
                // In this branch deviceId serves as the toast text.
                toast = Toast.makeText(this.context, this.deviceId, Toast.LENGTH_SHORT);
                Notifications.toast = toast;
                
                if(toast != null) toast.show();
                break; 
        }
    }
}
