/*
 * Forwards each broadcast it receives, with the intent's action and extras, to the service named
 * by MessageBnRConstants.COMPONENT_NAME by making the intent explicit and starting that service.
 */
package com.samsung.android.companionapps.messagebnr.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionapps.messagebnr.service.MessageBnRConstants;

public class MessageBnRReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The component is set on the received intent itself, not on a copy.
        intent.setComponent(new ComponentName(context, MessageBnRConstants.COMPONENT_NAME));
        context.startService(intent);
    }
}
