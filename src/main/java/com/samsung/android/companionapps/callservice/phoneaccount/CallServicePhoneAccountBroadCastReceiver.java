/*
 * Listens for phone account registration, default outgoing account and SIM on/off broadcasts and
 * turns each into a refresh call on the phone account manager. register must run before any
 * callback arrives and unregister reverses it, both through the constructor's context rather than
 * the one given to onReceive. Registration is skipped entirely when the utils report a non-Samsung
 * device or an OS not over the supported level.
 */
package com.samsung.android.companionapps.callservice.phoneaccount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telecom.TelecomManager;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServicePhoneAccountBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = CallServicePhoneAccountBroadCastReceiver.class.getSimpleName();

    private static final String ACTION_DEFAULT_OUTGOING_PHONE_ACCOUNT_CHANGED = "com.samsung.telecom.action.DEFAULT_OUTGOING_PHONE_ACCOUNT_CHANGED";
    private static final String ACTION_SIMCARD_MGT_ACTIVATED = "com.samsung.settings.SIMCARD_MGT_ACTIVATED";
    /**
     * Passed as the broadcastPermission argument of registerReceiver, so only senders holding this
     * permission can deliver broadcasts to this receiver.
     */
    private static final String PERMISSION_PROCESS_PHONE_ACCOUNT_REGISTRATION = "android.permission.PROCESS_PHONE_ACCOUNT_REGISTRATION";

    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;
    private final CallServicePhoneAccountManager mCallServicePhoneAccountManager;

    /**
     * The constructor of CallServicePhoneAccountBroadCastReceiver
     *
     * @param context CallService context
     * @param callServiceUtils CallServiceUtils
     * @param callServicePhoneAccountManager CallServicePhoneAccountManager
     */
    public CallServicePhoneAccountBroadCastReceiver(Context context, CallServiceUtils callServiceUtils, CallServicePhoneAccountManager callServicePhoneAccountManager) {
        mContext = context;
        mCallServiceUtils = callServiceUtils;
        mCallServicePhoneAccountManager = callServicePhoneAccountManager;
    }

    /**
     * Receive phone account and sim update events using BroadCastReceiver
     *
     * @param context Context
     * @param intent Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        CallServiceLogger.i(TAG, "onReceive - action: " + action);
        // Registration and unregistration share one path: a full recount of SIM accounts plus the
        // default id, run on a background thread by the manager.
        if (TelecomManager.ACTION_PHONE_ACCOUNT_REGISTERED.equals(action) || TelecomManager.ACTION_PHONE_ACCOUNT_UNREGISTERED.equals(action)) {
            mCallServicePhoneAccountManager.updateAndSendPhoneAccountInfo();
        } else if (ACTION_DEFAULT_OUTGOING_PHONE_ACCOUNT_CHANGED.equals(action)) {
            // A default outgoing change refreshes only the default phone id and keeps the stored
            // SIM count.
            mCallServicePhoneAccountManager.updateAndSendDefaultPhoneId();
        } else if (ACTION_SIMCARD_MGT_ACTIVATED.equals(action)) {
            // A SIM on/off change resends the stored count and id without refreshing them, and it
            // runs on the receiver's own thread.
            mCallServicePhoneAccountManager.checkSimOnOffAndSendPhoneAccountInfo();
        }
    }

    /**
     * register the BroadCastReceiver for using the callback
     */
    public void register() {
        // Either check failing leaves the receiver unregistered, so no callbacks ever arrive on
        // such devices.
        if (mCallServiceUtils.isSamsungDevice() == false) {
            return;
        }

        if (mCallServiceUtils.overOos() == false) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();

        // from PhoneAccount, add or remove sim
        intentFilter.addAction(TelecomManager.ACTION_PHONE_ACCOUNT_REGISTERED);
        intentFilter.addAction(TelecomManager.ACTION_PHONE_ACCOUNT_UNREGISTERED);

        // from settings, sim on/off
        intentFilter.addAction(ACTION_SIMCARD_MGT_ACTIVATED);

        // default outgoing sim changed
        intentFilter.addAction(ACTION_DEFAULT_OUTGOING_PHONE_ACCOUNT_CHANGED);

        // The overload that takes receiver flags exists only from API 33, so RECEIVER_EXPORTED,
        // which lets other apps' broadcasts reach this receiver, is passed only there; the null
        // handler means onReceive runs on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this, intentFilter, PERMISSION_PROCESS_PHONE_ACCOUNT_REGISTRATION, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(this, intentFilter, PERMISSION_PROCESS_PHONE_ACCOUNT_REGISTRATION, null);
        }
    }

    /**
     * unregister the BroadCastReceiver
     */
    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this may only follow a register call that passed both checks.
        mContext.unregisterReceiver(this);
    }
}
