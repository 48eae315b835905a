/*
 * Listens for call state changes through the default TelephonyManager. It also listens through a
 * second manager, obtained from the "phone2" system service, when that manager exists. Both
 * managers deliver to the same onCallStateChanged. That method stores the state and a call id of 0
 * in CallServiceDataRepository, then notifies CallServiceCallManager without saying which phone
 * the event came from. register fills the two manager fields, and unregister stops listening only
 * on the managers that were obtained.
 */
package com.samsung.android.companionapps.callservice.call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.callservice.common.CallServiceDataRepository;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

/**
 * Purpose: Listen for call state changes on the default and the second phone and forward them.
 */
public class CallServicePhoneStateListener extends PhoneStateListener implements CallServiceCallProcessor {
    private static final String TAG = CallServicePhoneStateListener.class.getSimpleName() + "@241127_1";

    private final Context mContext;
    private final CallServiceCallManager mCallServiceCallManager;
    /**
     * This field is null until register succeeds; unregister checks it before use.
     */
    private TelephonyManager mTelephonyManager;
    /**
     * This field stays null on devices without the "phone2" service.
     */
    private TelephonyManager mTelephonyManagerForPhone2;

    public CallServicePhoneStateListener(Context context, CallServiceCallManager callServiceCallManager) {
        this.mContext = context;
        this.mCallServiceCallManager = callServiceCallManager;
    }

    /**
     * Exceptions are caught so that register never throws. If the default registration throws, the
     * phone2 registration is skipped.
     */
    private void checkAndRegisterCallServicePhoneStateListener() {
        try {
            registerCallServicePhoneStateListener();
            registerAdditionalCallServicePhoneStateListener();
        } catch (Exception exception) {
            CallServiceLogger.i(TAG, "checkAndRegisterCallServicePhoneStateListener, exception: " + exception.toString());
        }
    }

    private void registerAdditionalCallServicePhoneStateListener() {
        try {
            // getSystemService returns null for a name it does not know, and then only the default
            // phone is listened to.
            mTelephonyManagerForPhone2 = (TelephonyManager) mContext.getSystemService("phone2");
            if (null == mTelephonyManagerForPhone2) {
                CallServiceLogger.i(TAG, "registerAdditionalCallServicePhoneStateListener, TelephonyManager for phone2 is null");
                return;
            }

            CallServiceLogger.i(TAG, "registerAdditionalCallServicePhoneStateListener for phone2");
            // The same listener object is used for both phones, so events from both arrive at one
            // onCallStateChanged.
            mTelephonyManagerForPhone2.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception exception) {
            CallServiceLogger.i(TAG, "registerAdditionalCallServicePhoneStateListener, Exception for phone2: " + exception);
            // This method handles its own exceptions, so a failure here never reaches
            // checkAndRegister's catch.
            exception.printStackTrace();
        }
    }

    private void registerCallServicePhoneStateListener() {
        // If this is null the method returns, the field stays null, and unregister skips it.
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == mTelephonyManager) {
            CallServiceLogger.i(TAG, "registerCallServicePhoneStateListener, TelephonyManager is null");
            return;
        }

        CallServiceLogger.i(TAG, "registerCallServicePhoneStateListener");
        mTelephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unregisterAdditionalCallServicePhoneStateListener() {
        if (null != mTelephonyManagerForPhone2) {
            // LISTEN_NONE stops all callbacks to this listener from this manager.
            mTelephonyManagerForPhone2.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void unregisterCallServicePhoneStateListener() {
        if (null != mTelephonyManager) {
            mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }

    public CallServiceDataRepository getCallServiceDataRepository() {
        return CallServiceDataRepository.getInstance();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Both permission results are only logged; the state is forwarded whether or not they are
        // granted.
        final boolean canReadPhoneState = mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        final boolean canReadCallLog = mContext.checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        CallServiceLogger.i(
                TAG,
                LogHelper.buildStringBuilder(
                                "onCallStateChanged - state: ",
                                ", canReadPhoneState: ",
                                state,
                                ", canReadCallLog: ",
                                canReadPhoneState
                        ).append(canReadCallLog)
                        .toString()
        );

        // The repository is updated before the manager is called, matching the broadcast path.
        getCallServiceDataRepository().setForegroundCallState(state);
        getCallServiceDataRepository().setForegroundCallId(0);
        // PhoneStateListener gives only the state and the number, so the call id is 0, the three
        // flags are false and the package name is empty.
        mCallServiceCallManager.onCallStateChanged(0, state, incomingNumber, false, false, false, "");
    }

    @Override
    public void register() {
        checkAndRegisterCallServicePhoneStateListener();
    }

    @Override
    public void unregister() {
        // Each unregister is null-checked, so calling this after a partial or failed register does
        // not throw.
        unregisterCallServicePhoneStateListener();
        unregisterAdditionalCallServicePhoneStateListener();
    }
}
