package com.samsung.android.companionapps.callservice.utils;

import android.telecom.Call;
import android.telephony.TelephonyManager;

/**
 * Telecom call states as the call service reports them to the watch: the telephony call state
 * (idle, ringing, off-hook) a telecom call state stands for, and its name for the log.
 */
public final class CallServiceInCallServiceUtils {
    private CallServiceInCallServiceUtils() {
    }

    /**
     * A ringing call is ringing; a call being set up, talking or on hold is off-hook; a new or
     * ended call is idle.
     */
    public static int telecomCallStateToTelephonyCallState(int state) {
        switch (state) {
            case Call.STATE_RINGING:
            case Call.STATE_SIMULATED_RINGING:
                return TelephonyManager.CALL_STATE_RINGING;
            case Call.STATE_DIALING:
            case Call.STATE_CONNECTING:
            case Call.STATE_SELECT_PHONE_ACCOUNT:
            case Call.STATE_ACTIVE:
            case Call.STATE_HOLDING:
            case Call.STATE_PULLING_CALL:
            case Call.STATE_AUDIO_PROCESSING:
                return TelephonyManager.CALL_STATE_OFFHOOK;
            default:
                return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    public static String telecomCallStateToString(int state) {
        switch (state) {
            case Call.STATE_NEW:
                return "NEW";
            case Call.STATE_DIALING:
                return "DIALING";
            case Call.STATE_RINGING:
                return "RINGING";
            case Call.STATE_HOLDING:
                return "HOLDING";
            case Call.STATE_ACTIVE:
                return "ACTIVE";
            case Call.STATE_DISCONNECTED:
                return "DISCONNECTED";
            case Call.STATE_SELECT_PHONE_ACCOUNT:
                return "SELECT_PHONE_ACCOUNT";
            case Call.STATE_CONNECTING:
                return "CONNECTING";
            case Call.STATE_DISCONNECTING:
                return "DISCONNECTING";
            case Call.STATE_PULLING_CALL:
                return "PULLING_CALL";
            case Call.STATE_AUDIO_PROCESSING:
                return "AUDIO_PROCESSING";
            case Call.STATE_SIMULATED_RINGING:
                return "SIMULATED_RINGING";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
