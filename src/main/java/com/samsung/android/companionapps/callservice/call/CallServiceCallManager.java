/*
 * Turns call events into data items. onCallStateChanged adjusts ringer and mute state through the
 * audio manager, blanks a private incoming number, looks up the label and icon of a calling app
 * other than "com.android.phone", and passes everything to sendCallInfo, which writes it under
 * "/c_callservice/info". onCallDetailsChanged writes per-call detail flags to a separate item
 * under "/c_callservice/cmc_pd_external_call". No call state is kept here; phone id, sub id and
 * acceptability are read again from CallServiceUtils on every state change.
 */
package com.samsung.android.companionapps.callservice.call;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.wearable.Asset;
import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceApplicationInfoUtils;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCallManager {
    private static final String TAG = "CallServiceCallManager";

    /**
     * Injected collaborators; the audio manager is used only for off-hook and idle states, and the
     * notification setting manager only for ringing ones.
     */
    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;
    private final CallServiceAudioManager mCallServiceAudioManager;
    private final CallServiceNotificationSettingManager mCallServiceNotificationSettingManager;

    public CallServiceCallManager(Context context, CallServiceUtils callServiceUtils,
                                  CallServiceAudioManager callServiceAudioManager,
                                  CallServiceNotificationSettingManager notificationSettingManager) {
        mContext = context;
        mCallServiceUtils = callServiceUtils;
        mCallServiceAudioManager = callServiceAudioManager;
        mCallServiceNotificationSettingManager = notificationSettingManager;
    }

    /**
     * Only null and "" are rejected; a string of spaces still counts as available.
     */
    private boolean isAvailableString(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * hd_voice_call is written only for the exact value "WB"; any other value, including null,
     * leaves the key out, so a reader must treat a missing key as not "WB".
     */
    private void sendCallDetailsChanged(int callId, boolean isCmcPrimaryDeviceExternalCall,
                                   String hdVoiceCall, boolean satelliteMsgOn) {
        CallServiceDataItemGenerator generator =
                new CallServiceDataItemGenerator(mContext, "/c_callservice/cmc_pd_external_call");

        generator.putInt("call_id", callId);
        generator.putBoolean("is_cmc_pd_external_call",
                isCmcPrimaryDeviceExternalCall);
        if ("WB".equals(hdVoiceCall)) {
            generator.putString("hd_voice_call", hdVoiceCall);
        }
        generator.putBoolean("satellite_msg_on",
                satelliteMsgOn);

        CallServiceLogger.d(TAG, "sendCallDetailsChanged: " + generator.toStringDataMap());
        generator.putDataItem();
    }

    /**
     * Logs the raw values, then forwards them unchanged.
     */
    public void onCallDetailsChanged(int callId, boolean isCmcPdExternalCall, String audioQuality,
                                     boolean isSatelliteMsgOn) {
        CallServiceLogger.i(TAG, "onCallDetailsChanged" +
                " - isCmcPdExternalCall : " + isCmcPdExternalCall +
                " audioQuality : " + audioQuality +
                " isSatelliteMsgOn : " + isSatelliteMsgOn);

        sendCallDetailsChanged(callId, isCmcPdExternalCall, audioQuality, isSatelliteMsgOn);
    }

    /**
     * state is a TelephonyManager CALL_STATE_* value, not a telecom Call state, so callers must
     * convert first.
     */
    public void onCallStateChanged(int callId, int state, String number,
                                   boolean isVideoCall, boolean hasRttProperty,
                                   boolean hasVoWifiProperty, String callComponentPackageName) {
        int phoneId = mCallServiceUtils.getPhoneId(mContext);
        int subId = mCallServiceUtils.getSubId(mContext);

        switch (state) {
            // Off-hook and idle both restore the ringer mode the audio manager saved; idle also
            // clears the mute set by command.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                mCallServiceAudioManager.returnToOriginalRingerMode();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // A withheld caller arrives as the literal "PRIVATE NUMBER" and is sent as an
                // empty number; only ringing calls are masked, and other states pass the number
                // through.
                if ("PRIVATE NUMBER".equals(number)) {
                    number = "";
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                mCallServiceAudioManager.returnToOriginalRingerMode();
                mCallServiceAudioManager.clearCommandMute(mContext);
            default:
                break;
        }

        String applicationLabel = "";
        Asset applicationIcon = null;
        // For an empty package or "com.android.phone" the label stays "" and the icon null, and
        // sendCallInfo then leaves both keys out of the item.
        if (this.isAvailableString(callComponentPackageName)
                && !"com.android.phone".equals(callComponentPackageName)) {
            CallServiceApplicationInfoUtils callServiceApplicationInfoUtils =
                    mCallServiceUtils.getCallServiceApplicationInfoUtils();
            ApplicationInfo applicationInfo = callServiceApplicationInfoUtils
                            .getApplicationInfo(mContext, callComponentPackageName);
            applicationLabel = callServiceApplicationInfoUtils
                    .getApplicationLabel(mContext, applicationInfo);
            // The icon bitmap is packed into an Asset, the form the data item can carry.
            applicationIcon = callServiceApplicationInfoUtils
                    .createAssetFromBitmap(callServiceApplicationInfoUtils
                            .getApplicationIcon(mContext, applicationInfo));
        }

        CallServiceLogger.i(TAG, "onCallStateChanged" +
                " - state: " + mCallServiceUtils.convertCallStateIntToString(state) +
                "(" + state + ")" +
                ", phoneId: " + phoneId +
                ", subId: " + subId +
                ", multiSimConfig: " + mCallServiceUtils.getMultiSimConfig() +
                ", label: " + applicationLabel +
                ", icon: " + applicationIcon);

        // Acceptability is read at the moment of the change rather than stored.
        this.sendCallInfo(callId, number, state, isVideoCall, hasRttProperty, hasVoWifiProperty,
                mCallServiceUtils.isAcceptable(mContext), phoneId, subId,
                callComponentPackageName, applicationLabel, applicationIcon);
    }

    /**
     * Public, so any direct caller passing a ringing state also adds a notification history entry;
     * there is one entry per ringing report, so a repeated ringing state for one call adds two.
     */
    public void sendCallInfo(int callId, String number, int state, boolean isVideoCall,
                              boolean hasRttProperty, boolean hasVoWifiProperty, boolean acceptable,
                              int phoneId, int subId, String callComponentPackageName,
                              String applicationLabel, Asset applicationIcon) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            mCallServiceNotificationSettingManager
                    .insertReceivedNotificationHistory("Incoming_call");
        }

        CallServiceDataItemGenerator generator = new CallServiceDataItemGenerator(mContext, "/c_callservice/info");

        generator.putInt("call_id", callId);
        generator.putString("call_number", number);
        generator.putInt("call_state", state);
        generator.putBoolean("is_video_call", isVideoCall);
        generator.putBoolean("is_rtt_call", hasRttProperty);
        generator.putBoolean("is_vo_wifi_call", hasVoWifiProperty);
        generator.putBoolean("acceptable", acceptable);
        generator.putInt("phone_id", phoneId);
        generator.putInt("sub_id", subId);
        generator.putString("call_component_name", callComponentPackageName);
        // Only label and icon are optional; every other key is always written, with number and
        // package possibly empty strings.
        if (this.isAvailableString(applicationLabel)) {
            generator.putString("call_component_label", applicationLabel);
        }
        if (applicationIcon != null) {
            generator.putAsset("call_component_icon", applicationIcon);
        }

        CallServiceLogger.d(TAG, "sendCallInfo: " + generator.toStringDataMap());
        generator.putDataItem();
    }
}
