/*
 * Feeds telecom Call events from the shared CallServiceCallRepository into CallServiceCallManager.
 * register enables the in-call service component and subscribes. Each state change is converted to
 * a TelephonyManager state and combined with number, video, RTT, Wi-Fi and app-package facts from
 * Call.Details. The foreground call is then recorded in CallServiceDataRepository, and the change
 * is forwarded. Detail changes are reduced to a CMC external-call flag, an audio quality of "WB"
 * or "NB" and a satellite message flag, and forwarded separately. The RTT, Wi-Fi and HD checks
 * return false whenever overPos() is false.
 */
package com.samsung.android.companionapps.callservice.call;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.callservice.common.CallServiceDataRepository;
import com.samsung.android.companionapps.callservice.utils.CallServiceInCallServiceUtils;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCallsManagerListener implements CallServiceCallProcessor,
        CallServiceCallRepository.CallsManagerListener {
    private static final String TAG = "CallServiceCallsManagerListener@241127_1";

    /**
     * Keys read from Call.Details extras; SEM_PROPERTY_HIGH_DEF_PLUS_AUDIO is a bit mask tested
     * inside the integer stored under SEM_EXTRA_PROPERTIES.
     */
    public static final String SEM_EXTRA_DISPLAY_SOS_MESSAGE = "com.samsung.telecom.extra.DISPLAY_SOS_MESSAGE";
    private static final String SEM_EXTRA_PROPERTIES = "com.samsung.telephony.extra.PROPERTIES";
    private static final int SEM_PROPERTY_HIGH_DEF_PLUS_AUDIO = 1;

    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;
    private final CallServiceCallManager mCallServiceCallManager;

    public CallServiceCallsManagerListener(Context context, CallServiceUtils callServiceUtils,
                                           CallServiceCallManager callServiceCallManager) {
        mContext = context;
        mCallServiceUtils = callServiceUtils;
        mCallServiceCallManager = callServiceCallManager;
    }

    /**
     * Enables the component before subscribing; unregister only unsubscribes and leaves the
     * component enabled.
     */
    @Override
    @RequiresApi(api=Build.VERSION_CODES.N_MR1)
    public void register() {
        this.enableInCallService();
        this.getCallServiceCallRepository().addListener(this);
    }

    @Override
    @RequiresApi(api=Build.VERSION_CODES.N_MR1)
    public void unregister() {
        this.getCallServiceCallRepository().removeListener(this);
    }

    @RequiresApi(api=Build.VERSION_CODES.N_MR1)
    public CallServiceCallRepository getCallServiceCallRepository() {
        return CallServiceCallRepository.getInstance();
    }

    public CallServiceDataRepository getCallServiceDataRepository() {
        return CallServiceDataRepository.getInstance();
    }

    /**
     * Returns the scheme-specific part of the call handle, e.g. "tel:5551234" gives "5551234"; a
     * call with no handle yields "" rather than null.
     */
    public String getNumber(Call.Details details) {
        Uri handle = details.getHandle();
        if (handle == null) {
            CallServiceLogger.i(TAG, "onCallStateChanged, handle is null");
            return "";
        }
        return handle.getSchemeSpecificPart();
    }

    /**
     * True only when every bit of samsungProperty is set: with properties 3 and mask 1 the result
     * is true, with properties 2 it is false.
     */
    private boolean semProperty(int samsungCallProperties, int samsungProperty) {
        return (samsungCallProperties & samsungProperty) == samsungProperty;
    }

    /**
     * A missing key reads as 0, so no property bits count as set.
     */
    private int parseExtraSamsungProperties(Bundle extras) {
        return extras.getInt(SEM_EXTRA_PROPERTIES, 0);
    }

    /**
     * Either source is enough: the bit from the extras integer, or the platform
     * PROPERTY_HIGH_DEF_AUDIO flag, which overrides a false from extras. Null extras skip only the
     * first check.
     */
    private boolean isHDVoiceCall(Call.Details details) {
        if (!mCallServiceUtils.overPos()) return false;

        boolean result = false;
        Bundle extras = details.getExtras();
        int callProperties = details.getCallProperties();
        if (extras != null) {
            result = this.semProperty(parseExtraSamsungProperties(extras),
                    SEM_PROPERTY_HIGH_DEF_PLUS_AUDIO);
        }
        if ((callProperties & Call.Details.PROPERTY_HIGH_DEF_AUDIO) ==
                Call.Details.PROPERTY_HIGH_DEF_AUDIO) {
            result = true;
        }
        return result;
    }

    /**
     * False when extras are null or the key is absent.
     */
    public boolean isCmcPrimaryDeviceExternalCall(Call.Details details) {
        Bundle extras = details.getExtras();
        if (extras != null && extras.containsKey("com.samsung.telephony.extra.CMC_EXTERNAL_CALL")) {
            return extras.getBoolean("com.samsung.telephony.extra.CMC_EXTERNAL_CALL", false);
        } else {
            return false;
        }
    }

    /**
     * Maps isHDVoiceCall to the strings the manager expects; only "WB" reaches the details item,
     * so "NB" and the overPos-false case look the same to a reader.
     */
    public String audioQualityProperty(Call.Details details) {
        int callProperties = details.getCallProperties();
        CallServiceLogger.i(TAG, "onCallStateChanged audioQualityProperty, callProperties " +
                callProperties);
        return this.isHDVoiceCall(details) ? "WB" :
                "NB" ;
    }


    /**
     * Any video state above 0, that is anything but audio-only, counts as video.
     */
    public boolean isVideoCall(Call.Details details) {
        return details.getVideoState() > 0;
    }

    /**
     * A bit test on the platform call properties, reported as false regardless when overPos() is
     * false.
     */
    public boolean hasRttProperty(Call.Details details) {
        if (!mCallServiceUtils.overPos()) return false;

        boolean result = false;
        int callProperties = details.getCallProperties();
        CallServiceLogger.i(TAG, "onCallStateChanged, callProperties " + callProperties);
        if ((callProperties & Call.Details.PROPERTY_RTT) == Call.Details.PROPERTY_RTT) {
            result = true;
        }
        return result;
    }

    /**
     * Same pattern as hasRttProperty, testing PROPERTY_WIFI.
     */
    public boolean hasVoWifiProperty(Call.Details details) {
        if (!mCallServiceUtils.overPos()) return false;

        boolean result = false;
        int callProperties = details.getCallProperties();
        CallServiceLogger.i(TAG, "onCallStateChanged hasVoWifiProperty, callProperties " +
                callProperties);
        if ((callProperties & Call.Details.PROPERTY_WIFI) == Call.Details.PROPERTY_WIFI) {
            result = true;
        }
        return result;
    }

    /**
     * The call id is the Call's hashCode, the value findCallById matches. The foreground record is
     * refreshed before forwarding and reflects all calls, not just the one that changed: a second
     * call going active while another rings leaves the ringing call as foreground.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCallStateChanged(Call call, int state) {
        int callId = call.hashCode();
        Call.Details details = call.getDetails();
        String number = this.getNumber(details);
        int convertedCallState = CallServiceInCallServiceUtils
                .telecomCallStateToTelephonyCallState(state);
        boolean isVideoCall = this.isVideoCall(details);
        boolean hasRttProperty = this.hasRttProperty(details);
        boolean hasVoWifiProperty = this.hasVoWifiProperty(details);
        String callComponentPackageName = this.getCallComponentPackageName(details);
        CallServiceLogger.i(TAG, "onCallStateChanged - call: " + callId +
                ", state: " + state + ", convertedCallState: " + convertedCallState +
                ", number: " + CallServiceLogger.pii(number) +
                ", isVideoCall: " + isVideoCall + ", isRttActive: " + call.isRttActive() +
                ", hasRttProperty: " + hasRttProperty +
                ", hasVoWifiProperty: " + hasVoWifiProperty +
                ", callComponentPackageName: " + CallServiceLogger.pii(callComponentPackageName));

        this.updateForegroundCallData();
        mCallServiceCallManager.onCallStateChanged(callId, convertedCallState,
                number, isVideoCall, hasRttProperty, hasVoWifiProperty, callComponentPackageName);
    }

    /**
     * Detail changes are not converted to a state and do not touch the foreground record.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCallDetailsChanged(Call call, Call.Details details) {
        int callId = call.hashCode();
        boolean isCmcPrimaryDeviceExternalCall = isCmcPrimaryDeviceExternalCall(details);
        String audioQuality = audioQualityProperty(details);
        boolean satelliteMsgOn = satelliteMsgOn(details);

        CallServiceLogger.i(TAG, "onCallDetailsChanged - audioQuality: " + audioQuality +
                " isCmcPdExternalCall : " + isCmcPrimaryDeviceExternalCall +
                " isSatelliteMsgOn : " + satelliteMsgOn);

        mCallServiceCallManager.onCallDetailsChanged(
                callId, isCmcPrimaryDeviceExternalCall, audioQuality, satelliteMsgOn);
    }

    /**
     * Package of the component that owns the call's phone account, or "" when the account handle
     * or its component is missing; the manager treats "" as no app to look up.
     */
    public String getCallComponentPackageName(Call.Details details) {
        PhoneAccountHandle phoneAccountHandle = details.getAccountHandle();
        if (phoneAccountHandle == null) {
            CallServiceLogger.i(TAG, "getCallComponentPackageName, PhoneAccountHandle is null");
            return "";
        }
        ComponentName componentName = phoneAccountHandle.getComponentName();
        if (componentName == null) {
            CallServiceLogger.i(TAG, "getCallComponentPackageName, ComponentName is null");
            return "";
        }
        return componentName.getPackageName();
    }

    /**
     * DONT_KILL_APP keeps the app process alive across the component state change. Without a
     * PackageManager the component is left as it is, and register still subscribes.
     */
    @RequiresApi(api=Build.VERSION_CODES.N_MR1)
    private void enableInCallService() {
        PackageManager packageManager = mContext.getPackageManager();
        if (packageManager == null) {
            CallServiceLogger.i(TAG, "enableInCallService, PackageManager is null");
            return;
        }

        CallServiceLogger.i(TAG, "enableInCallService");

        ComponentName componentName = new ComponentName(mContext, CallServiceInCallServiceImpl.class);
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Stores the repository's highest-priority call, converted to a TelephonyManager state,
     * together with its id. When no call is held, the values stored earlier are left in place
     * rather than cleared.
     */
    @RequiresApi(api=Build.VERSION_CODES.N_MR1)
    private void updateForegroundCallData() {
        Call foregroundCall = this.getCallServiceCallRepository().getForegroundCall();
        if (foregroundCall == null) {
            CallServiceLogger.i(TAG, "updateForegroundCallData, skip because foregroundCall is null");
            return;
        }

        int callId = foregroundCall.hashCode();
        int state = foregroundCall.getState();
        int convertedCallState =
                CallServiceInCallServiceUtils.telecomCallStateToTelephonyCallState(state);
        CallServiceLogger.i(TAG, "updateForegroundCallData, call: " + callId +
                ", state: " + state +
                ", convertedCallState: " + convertedCallState);

        this.getCallServiceDataRepository().setForegroundCallState(convertedCallState);
        this.getCallServiceDataRepository().setForegroundCallId(callId);
    }

    /**
     * Reads the display-SOS-message extra; false when the extras or the key are missing.
     */
    private boolean satelliteMsgOn(Call.Details details) {
        Bundle extras = details.getExtras();
        if (extras != null && extras.containsKey(SEM_EXTRA_DISPLAY_SOS_MESSAGE)) {
            return extras.getBoolean(SEM_EXTRA_DISPLAY_SOS_MESSAGE, false);
        } else {
            return false;
        }
    }
}
