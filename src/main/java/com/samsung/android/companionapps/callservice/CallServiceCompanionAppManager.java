/*
 * Wires the call-service managers to their broadcast receivers and listeners, and controls their
 * lifetime. init stores the injected managers and initializes the notification setting manager. It
 * then reads mIsSamsungDevice, uses it to pick a call processor type from
 * CallServiceCallProcessorFactory, builds four self-registering receivers, and calls setUp to
 * register everything. tearDown undoes each registration and shuts down the notification setting
 * manager. The CallServiceBroadCastReceiver is the only receiver registered directly on the
 * Context here; the other receivers and the call processor register themselves.
 */
package com.samsung.android.companionapps.callservice;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.call.CallServiceCallManager;
import com.samsung.android.companionapps.callservice.call.CallServiceCallProcessor;
import com.samsung.android.companionapps.callservice.call.CallServiceCallProcessorFactory;
import com.samsung.android.companionapps.callservice.common.CallServiceBroadCastReceiver;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionBroadCastReceiver;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionManager;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionRepository;
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingBroadCastReceiver;
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingManager;
import com.samsung.android.companionapps.callservice.phoneaccount.CallServicePhoneAccountBroadCastReceiver;
import com.samsung.android.companionapps.callservice.phoneaccount.CallServicePhoneAccountManager;
import com.samsung.android.companionapps.callservice.rad.CallServiceRADBroadCastReceiver;
import com.samsung.android.companionapps.callservice.rad.CallServiceRADManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;

public class CallServiceCompanionAppManager {
    private static final String TAG = "CallServiceCompanionAppManager@241127_1";

    private Context mContext;
    private CallServiceUtils mCallServiceUtils;
    /**
     * Assigned in init before getCallProcessingType runs. That method and both needTo helpers read
     * it, so moving the assignment later would make every device look like type 0.
     */
    private boolean mIsSamsungDevice;
    /**
     * Created once in init by the factory from getCallProcessingType. Its register and unregister
     * are driven by setUp and tearDown.
     */
    private CallServiceCallProcessor mCallServiceCallProcessor;

    /*****************
     * Manager
     ****************/
    private CallServiceAudioManager mCallServiceAudioManager;
    private CallServiceCallManager mCallServiceCallManager;
    private CallServiceRADManager mCallServiceRADManager;
    private CallServicePhoneAccountManager mCallServicePhoneAccountManager;
    private CallServiceVoiceMailManager mCallServiceVoiceMailManager;

    /*****************
     * notification
     ****************/
    private CallServiceNotificationSettingManager mCallServiceNotificationSettingManager;

    /*****************
     * device connection
     ****************/
    private CallServiceDeviceConnectionManager mCallServiceDeviceConnectionManager;
    private CallServiceDeviceConnectionBroadCastReceiver mCallServiceDeviceConnectionBroadCastReceiver;

    /*****************
     * notification
     ****************/
    private CallServiceNotificationSettingBroadCastReceiver mCallServiceNotificationSettingBroadCastReceiver;

    /*****************
     * call service
     ****************/
    private CallServiceBroadCastReceiver mCallCallServiceBroadCastReceiver;

    /*****************
     * RAD
     ****************/
    private CallServiceRADBroadCastReceiver mCallCallServiceRADBroadCastReceiver;

    /*****************
     * PhoneAccount
     ****************/
    private CallServicePhoneAccountBroadCastReceiver mCallServicePhoneAccountBroadCastReceiver;

    /**
     * Call once, before tearDown. It assigns every field that setUp and tearDown dereference
     * without null checks, except the notification setting manager, which is guarded.
     */
    public void init(Context context,
                     CallServiceUtils callServiceUtils,
                     CallServiceAudioManager callServiceAudioManager,
                     CallServiceCallManager callServiceCallManager,
                     CallServiceRADManager callServiceRADManager,
                     CallServicePhoneAccountManager callServicePhoneAccountManager,
                     CallServiceVoiceMailManager callServiceVoiceMailManager,
                     CallServiceNotificationSettingManager callServiceNotificationSettingManager,
                     CallServiceDeviceConnectionManager callServiceDeviceConnectionManager
    ) {
        mContext = context;
        mCallServiceUtils = callServiceUtils;

        mCallServiceAudioManager = callServiceAudioManager;
        mCallServiceCallManager = callServiceCallManager;
        mCallServiceRADManager = callServiceRADManager;
        mCallServicePhoneAccountManager = callServicePhoneAccountManager;
        mCallServiceVoiceMailManager = callServiceVoiceMailManager;

        mCallServiceNotificationSettingManager = callServiceNotificationSettingManager;
        mCallServiceDeviceConnectionManager = callServiceDeviceConnectionManager;

        // Runs before the notification setting receiver is built and registered in setUp, so the
        // manager is initialized before the receiver is registered.
        initCallServiceNotificationSettingManager();
        mIsSamsungDevice = mCallServiceUtils.isSamsungDevice();
        // Called only for its effect; the returned repository instance is not kept here.
        CallServiceDeviceConnectionRepository.getInstance();

        // Receives 2, 1 or 0 from getCallProcessingType. The resulting processor is registered
        // later in setUp, not here.
        mCallServiceCallProcessor = CallServiceCallProcessorFactory.create(
                getCallProcessingType(), mContext, mCallServiceUtils, mCallServiceCallManager);
        mCallServiceDeviceConnectionBroadCastReceiver = new CallServiceDeviceConnectionBroadCastReceiver(mContext, mCallServiceDeviceConnectionManager);
        mCallCallServiceRADBroadCastReceiver = new CallServiceRADBroadCastReceiver(mContext, mCallServiceRADManager);
        mCallServicePhoneAccountBroadCastReceiver = new CallServicePhoneAccountBroadCastReceiver(mContext, mCallServiceUtils, mCallServicePhoneAccountManager);
        mCallServiceNotificationSettingBroadCastReceiver = new CallServiceNotificationSettingBroadCastReceiver(mContext, mCallServiceNotificationSettingManager);

        setUp();
    }

    /**
     * Assumes init has run, since the receiver fields are used without null checks.
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so a second call would fail at the call-service receiver.
     */
    public void tearDown() {
        CallServiceLogger.i(TAG, "tearDown");

        unregisterRADBroadCastReceiver();
        unregisterCallServiceBroadCastReceiver();
        unregisterCallProcessingListener();
        unregisterNotificationSettingsBroadCastReceiver();
        unregisterDeviceConnectionBroadCastReceiver();
        tearDownCallServiceNotificationSettingManager();
        unregisterPhoneAccountBroadCastReceiver();
        unregisterDeviceConnectionStateListeners();
    }

    /**
     * Called only from the end of init, after every receiver and the processor exist. The device
     * connection listeners are added last, once all receivers are registered.
     */
    private void setUp() {
        registerDeviceConnectionBroadCastReceiver();
        registerNotificationSettingsBroadCastReceiver();
        registerCallProcessingListener();
        registerCallServiceBroadCastReceiver();
        registerRADBroadCastReceiver();
        registerPhoneAccountBroadCastReceiver();
        registerDeviceConnectionStateListeners();
    }

    private void registerDeviceConnectionBroadCastReceiver() {
        mCallServiceDeviceConnectionBroadCastReceiver.register();
    }

    private void unregisterDeviceConnectionBroadCastReceiver() {
        mCallServiceDeviceConnectionBroadCastReceiver.unregister();
    }

    private void registerNotificationSettingsBroadCastReceiver() {
        mCallServiceNotificationSettingBroadCastReceiver.register();
    }

    private void unregisterNotificationSettingsBroadCastReceiver() {
        mCallServiceNotificationSettingBroadCastReceiver.unregister();
    }

    private void registerCallProcessingListener() {
        mCallServiceCallProcessor.register();
    }

    private void unregisterCallProcessingListener() {
        mCallServiceCallProcessor.unregister();
    }

    private void registerCallServiceBroadCastReceiver() {
        // The receiver gets only these five actions. An action that CallServiceBroadCastReceiver
        // should handle must be added here too.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.server.telecom.action.TELECOM_UPDATE");
        intentFilter.addAction("com.samsung.accessory.intent.action.ACTION_CHECK_MUTE_ITEM");
        intentFilter.addAction("com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM");
        intentFilter.addAction("com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM");
        intentFilter.addAction("com.samsung.android.companionapps.callservice.MESSAGE_SENT");

        // A new receiver is created at each registration. The field keeps that exact instance so
        // unregisterCallServiceBroadCastReceiver removes the same object.
        mCallCallServiceBroadCastReceiver = new CallServiceBroadCastReceiver(mCallServiceAudioManager, mCallServiceVoiceMailManager);
        // From Android 13 (TIRAMISU) registerReceiver accepts an export flag. RECEIVER_EXPORTED
        // lets broadcasts sent by other apps reach this receiver. Earlier versions use the
        // two-argument overload, which has no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mCallCallServiceBroadCastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mCallCallServiceBroadCastReceiver, intentFilter);
        }
    }

    private void unregisterCallServiceBroadCastReceiver() {
        mContext.unregisterReceiver(mCallCallServiceBroadCastReceiver);
    }

    private void registerRADBroadCastReceiver() {
        mCallCallServiceRADBroadCastReceiver.register();
    }

    private void unregisterRADBroadCastReceiver() {
        mCallCallServiceRADBroadCastReceiver.unregister();
    }

    private void registerPhoneAccountBroadCastReceiver() {
        mCallServicePhoneAccountBroadCastReceiver.register();
    }

    private void unregisterPhoneAccountBroadCastReceiver() {
        mCallServicePhoneAccountBroadCastReceiver.unregister();
    }

    private void registerDeviceConnectionStateListeners() {
        // The phone account and voicemail managers are registered as device connection listeners.
        // The same two are removed in unregisterDeviceConnectionStateListeners.
        mCallServiceDeviceConnectionManager.addListener(mCallServicePhoneAccountManager);
        mCallServiceDeviceConnectionManager.addListener(mCallServiceVoiceMailManager);
    }

    private void unregisterDeviceConnectionStateListeners() {
        mCallServiceDeviceConnectionManager.removeListener(mCallServicePhoneAccountManager);
        mCallServiceDeviceConnectionManager.removeListener(mCallServiceVoiceMailManager);
    }

    /*****************
     * for notification setting
     ****************/
    private void initCallServiceNotificationSettingManager() {
        // init accepts a null notification setting manager. This check and the matching one in
        // tearDownCallServiceNotificationSettingManager are the only null guards on injected
        // managers.
        if (mCallServiceNotificationSettingManager != null) {
            mCallServiceNotificationSettingManager.init();
        }
    }

    private void tearDownCallServiceNotificationSettingManager() {
        if (mCallServiceNotificationSettingManager != null) {
            mCallServiceNotificationSettingManager.tearDown();
        }
    }

    private boolean needToUseInCallService() {
        // Both this and needToUsePhoneStateIntent require mIsSamsungDevice. The in-call service
        // check is evaluated first in getCallProcessingType, so it takes priority.
        return (mIsSamsungDevice) && (mCallServiceUtils.overSos());
    }

    private boolean needToUsePhoneStateIntent() {
        return (mIsSamsungDevice) && (mCallServiceUtils.overQos());
    }

    // 2: in-call service, 1: phone state intent, 0: neither
    private int getCallProcessingType() {
        // Non-Samsung devices return 0 at once, without logging or calling either overSos or
        // overQos.
        if (!mIsSamsungDevice) return 0;

        final boolean needToUseInCallService = needToUseInCallService();
        // The phone-state check runs only when the in-call check fails, so at most one flag is
        // true. Example: Samsung with overSos false and overQos true logs false/true and returns
        // 1. overSos true returns 2 whatever overQos gives.
        final boolean needToUsePhoneStateIntent = (!needToUseInCallService) && (needToUsePhoneStateIntent());
        CallServiceLogger.i(TAG, "getCallProcessingType -  " +
                "needToUseInCallService: " + needToUseInCallService +
                ", needToUsePhoneStateIntent: " + needToUsePhoneStateIntent);

        return needToUseInCallService ? 2 : needToUsePhoneStateIntent ? 1 : 0;
    }
}
