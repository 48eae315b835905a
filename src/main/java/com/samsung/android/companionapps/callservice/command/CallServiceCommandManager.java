/*
 * Carries out the call actions that the companion commands ask for: answering a ringing call,
 * ending a call, and placing an outgoing call. Each public method picks a route from
 * CallServiceUtils checks (isSamsungDevice, overPos, overOos, overQos, overMos) and from runtime
 * permission checks. That route either calls TelecomManager, reaches TelephonyManager members by
 * reflection, or starts a call activity with an Intent. None of the call methods returns a result,
 * and the failures they catch are only logged.
 */
package com.samsung.android.companionapps.callservice.command;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.StringFormatter;

public class CallServiceCommandManager {

    private static final String TAG = CallServiceCommandManager.class.getSimpleName();

    /**
     * Every outgoing call Intent gets EXTRA_CALL_DIRECTCALL set to the fixed requester value
     * below.
     */
    private static final String ACTION_CALL_PRIVILEGED = "android.intent.action.CALL_PRIVILEGED";
    private static final String EXTRA_CALL_DIRECTCALL = "android.phone.extra.CALL_DIRECTCALL";
    private static final String EXTRA_CALL_DIRECTCALL_REQUESTER = "CallServiceCompanion";

    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;
    /**
     * Read once at construction; answerCallForCompanion and endCallForCompanion use this copy.
     */
    private final boolean mIsSamsungDevice;

    public CallServiceCommandManager(final Context context,
                                     final CallServiceUtils utils) {
        mContext = context;
        mCallServiceUtils = utils;
        mIsSamsungDevice = mCallServiceUtils.isSamsungDevice();
    }

    /**
     * Asks the utils again instead of using mIsSamsungDevice, returning ACTION_CALL_PRIVILEGED
     * when the check holds and the public ACTION_CALL otherwise.
     */
    private Intent getCallIntent() {
        if (mCallServiceUtils.isSamsungDevice()) {
            return new Intent(ACTION_CALL_PRIVILEGED);
        } else {
            return new Intent(Intent.ACTION_CALL);
        }
    }

    /**
     * audioMode goes unchanged to TelecomManager.acceptRingingCall(int), which takes a video
     * state; the reflective route does not use it.
     */
    public void answerCallForCompanion(int audioMode) {
        CallServiceLogger.i(TAG, "answerCallForCompanion - isSamsungDevice: " + mIsSamsungDevice + ", sdk version: "
                + Build.VERSION.SDK_INT);

        boolean useTelecomManager;

        final TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        //Decide which method will be used to answer call
        if (mIsSamsungDevice) {
            // On these devices the route depends on overPos() alone, and no permission is checked.
            useTelecomManager = mCallServiceUtils.overPos();
        } else {
            // Other devices return here unless overOos() holds, so nothing is answered.
            if (!mCallServiceUtils.overOos()) {
                CallServiceLogger.i(TAG, "answerCallForCompanion, can not support answer function on non samsung device" +
                        " under O os");
                return;
            }
            // Any result other than PERMISSION_DENIED counts as granted.
            boolean hasPermissionAnswerPhoneCalls = (mContext.checkSelfPermission(
                    permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_DENIED);
            // Without the permission the code falls back to the reflective TelephonyManager route
            // instead of returning.
            if (!hasPermissionAnswerPhoneCalls) {
                CallServiceLogger.i(TAG, "answerCallForCompanion, no permission for ANSWER_PHONE_CALLS");
                useTelecomManager = false;
            } else {
                CallServiceLogger.i(TAG, "answerCallForCompanion, can use TelecomManager");
                useTelecomManager = true;
            }
        }

        // Any exception from acceptRingingCall, such as a SecurityException, is logged and the
        // method returns normally.
        if (useTelecomManager) {
            try {
                TelecomManager telecomManager = getTelecomManager();
                CallServiceLogger.i(TAG, "answerCallForCompanion, Answer by using TelecomManager");
                telecomManager.acceptRingingCall(audioMode);
            } catch (Exception ne) {
                CallServiceLogger.e(TAG, "answerCallForCompanion - Exception : " + ne + " / cause : "
                        + ne.getCause());
                ne.printStackTrace();
            }
        } else {
            try {
                // Looks up getITelephony on the runtime TelephonyManager class through the utils
                // helper; a null result takes the else branch and only logs.
                final Method getITelephony = mCallServiceUtils.getDeclaredMethod(
                        telephonyManager.getClass().getName(), "getITelephony");
                if (getITelephony != null) {
                    CallServiceLogger.i(TAG, "answerCallForCompanion, Answer by using TelephonyManager");
                    StringFormatter.checkData(getITelephony.invoke(telephonyManager));
                    throw null;
                } else {
                    CallServiceLogger.i(TAG, "answerCallForCompanion, method is null when answer " +
                            "by using TelephonyManager");
                }
            } catch (Exception e) {
                CallServiceLogger.e(TAG, "answerCallForCompanion - Exception : " + e + " / cause : " +
                        e.getCause());
                e.printStackTrace();
            }
        }
    }

    /**
     * TelecomManager is used when overPos() holds and mIsSamsungDevice is false, or whenever
     * overQos() holds; in every other case the reflective route runs. If no route reports success,
     * the method tries TelephonyManager's endCall once more by reflection.
     */
    public void endCallForCompanion() {
        final TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        //Decide which method will be used to end call
        boolean useTelecomManager;
        if (mCallServiceUtils.overPos() && !mIsSamsungDevice) {
            useTelecomManager = true;
        } else if (mCallServiceUtils.overQos()) {
            useTelecomManager = true;
        } else {
            useTelecomManager = false;
        }

        // Only the TelecomManager route can set this to true, so the retry below runs after every
        // reflective-route attempt.
        boolean isEndCall = false;

        if (useTelecomManager) {
            boolean hasPermissionAnswerPhoneCalls = mContext.checkSelfPermission(
                    permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_DENIED;
            if (!hasPermissionAnswerPhoneCalls) {
                CallServiceLogger.i(TAG, "endCallForCompanion, no permission for ANSWER_PHONE_CALLS");
            }

            try {
                CallServiceLogger.i(TAG, "endCallForCompanion, Reject by using TelecomManager");
                final TelecomManager telecomManager = getTelecomManager();
                // endCall is reached by reflection, and its boolean result becomes isEndCall. A
                // SecurityException thrown inside endCall arrives wrapped in an
                // InvocationTargetException and is caught below.
                final Method endCallMethod = TelecomManager.class.getMethod("endCall");
                isEndCall = (boolean)endCallMethod.invoke(telecomManager);
                CallServiceLogger.d(TAG, "endCallForCompanion, endCall : " + isEndCall);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                CallServiceLogger.e(TAG, "endCallForCompanion - Exception : " + e + " / cause : " + e.getCause());
            }
        } else {
            try {
                final Method getITelephony = mCallServiceUtils.getDeclaredMethod(telephonyManager.getClass().getName(), "getITelephony");
                if (getITelephony != null) {
                    CallServiceLogger.i(TAG, "endCallForCompanion, Reject by using TelephonyManager");
                    StringFormatter.checkData(getITelephony.invoke(telephonyManager));
                    throw null;
                } else {
                    CallServiceLogger.i(TAG, "endCallForCompanion, method is null when reject by using TelephonyManager");
                }
            } catch (Exception e) {
                CallServiceLogger.e(TAG, "endCallForCompanion - Exception : " + e + " / cause : " + e.getCause());
                e.printStackTrace();
            }
        }


        if (!isEndCall) {
            try {
                // The result of this invocation is ignored, so the outcome of the retry shows only
                // in the log.
                final Method endCallMethod = mCallServiceUtils.getDeclaredMethod(telephonyManager
                        .getClass().getName(), "endCall");
                if (endCallMethod != null) {
                    CallServiceLogger.i(TAG, "endCallForCompanion, End call try again");
                    endCallMethod.invoke(telephonyManager);
                } else {
                    CallServiceLogger.i(TAG, "endCallForCompanion, method is null when end call try again");
                }
            } catch (Exception e) {
                CallServiceLogger.e(TAG, "endCallForCompanion - Exception : " + e + ", cause : "
                        + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public TelecomManager getTelecomManager() {
        return (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
    }

    /* make call request */
    public void requestCallForCompanion(String phoneNumber, int subId) {
        // Starts the call Intent as a new task. A subId of -1 means no SIM is chosen. Any other
        // value goes to getPhoneAccountHandleBySlotId, and the handle is attached only if one is
        // found and READ_PHONE_STATE is held.
        CallServiceLogger.i(TAG, "requestCallForCompanion, " + CallServiceLogger.pii(phoneNumber) + ", sdk version: " + Build.VERSION.SDK_INT);

        // Here CALL_PHONE must be exactly PERMISSION_GRANTED, whereas the answer and end paths
        // only rule out PERMISSION_DENIED.
        if (mCallServiceUtils.overMos()) {
            boolean hasPermission = (mContext.checkSelfPermission(permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED);

            if (hasPermission) {
                Intent intent = getCallIntent();
                // The number is set as the untrimmed scheme-specific part, so a '#' is encoded
                // instead of starting a fragment.
                intent.setData(Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_CALL_DIRECTCALL, EXTRA_CALL_DIRECTCALL_REQUESTER);

                if (subId != -1) {
                    PhoneAccountHandle phoneAccountHandle = mCallServiceUtils.getPhoneAccountHandleBySlotId(mContext, subId);
                    if (mCallServiceUtils.hasReadPhoneStatePermission(mContext) && phoneAccountHandle != null) {
                        intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                    }
                }

                try {
                    // Only ActivityNotFoundException is caught; other exceptions, such as
                    // SecurityException, propagate to the caller.
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CallServiceLogger.i(TAG, "requestCallForCompanion, ActivityNotFoundException: " + e);
                }
            } else {
                CallServiceLogger.i(TAG, "requestCallForCompanion, no permission for CALL_PHONE");
            }
        } else {
            // Below overMos() there is no CALL_PHONE check and no phone account. The number is
            // trimmed and escaped, so " 555 12 " becomes tel:555%2012, and a null number throws at
            // trim().
            Intent intent = getCallIntent();
            intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber.trim())));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_CALL_DIRECTCALL, EXTRA_CALL_DIRECTCALL_REQUESTER);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                CallServiceLogger.i(TAG, "ActivityNotFoundException: " + e);
            }
        }
    }
}
