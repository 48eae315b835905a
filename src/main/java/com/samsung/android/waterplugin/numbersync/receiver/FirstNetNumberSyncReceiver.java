/*
 * Reacts to broadcasts for the FirstNet number sync flow. A post-register broadcast opens the
 * number sync start screen, and a boot-completed broadcast posts the number sync notification
 * again. Any other action is only logged.
 */
package com.samsung.android.waterplugin.numbersync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.fragment.NumberSyncStartScreenFragment;

public class FirstNetNumberSyncReceiver extends BroadcastReceiver
{
    private static final String TAG = "FirstNetNumberSyncReceiver";
    /**
     * Holds the same value as Intent.ACTION_BOOT_COMPLETED, and as a constant string it can serve
     * as a switch case label.
     */
    private static final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NSLog.i(TAG,"onReceive()", ">> Enter");

        String action = intent.getAction();
        // An intent without an action cannot match any case, and switching on a null String would
        // throw NullPointerException, so the method returns early.
        if (action == null)
        {
            NSLog.i(TAG,"FirstNetNumberSyncReceiver.onReceive: ", "action is null");
            return;
        }
        NSLog.i(TAG,"FirstNetNumberSyncReceiver.onReceive: ", "action: " + action);

        switch (action)
        {
            case "com.samsung.android.numbersync.ACTION_NUMBERSYNC_POST_REGISTER":
            {
                NSLog.i(TAG,"FirstNetNumberSyncReceiver.onReceive: ", "Launching First Net NumberSync Setup Screen-> NumberSyncStartScreenFragment");
                Navigator.startSecondLvlFragment(context, NumberSyncStartScreenFragment.class, null, true);
                break;
            }
            case ACTION_BOOT_COMPLETED:
            {
                NSLog.i(TAG,"FirstNetNumberSyncReceiver.onReceive: ", "ACTION_BOOT_COMPLETED");
                // Runs on every boot broadcast, so the notification is posted again after each
                // restart.
                NumberSyncUtil.showFNNumberSyncNotification();
                break;
            }
            default:
            {
                NSLog.i(TAG,"FirstNetNumberSyncReceiver.onReceive: ", "default");
                break;
            }
        }
    }
}
