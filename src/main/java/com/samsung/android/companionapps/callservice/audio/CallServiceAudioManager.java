/*
 * Handles call mute and ringer silencing. It relays mute requests to the in-call UI by broadcast,
 * publishes mute and silence events as data items when a connection allows, and silences a ringing
 * phone locally. mIsSamsungDevice, read once in the constructor, picks between
 * TelecomManager.silenceRinger and switching AudioManager to silent. The AudioManager path saves
 * the previous ringer mode in CallServiceDataRepository so returnToOriginalRingerMode can restore
 * it. mPhoneMuteState links sendMuteState, broadcastMuteState and clearCommandMute.
 */
package com.samsung.android.companionapps.callservice.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.common.CallServiceDataRepository;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionRepository;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;

public class CallServiceAudioManager {
    private static final String TAG = "CallServiceAudioManager";
    private final Context mContext;
    private final boolean mIsSamsungDevice;
    /**
     * Both counters are per instance and start at 0. Each is pre-incremented only when its data
     * item is actually published, so the first item sent carries 1.
     */
    private int mSilenceSequenceNumber = 0;
    private int mMuteSequenceNumber = 0;

    /**
     * null means no mute state is recorded. Only sendMuteState sets it, and clearCommandMute
     * resets it.
     */
    private Boolean mPhoneMuteState = null;

    public CallServiceAudioManager(final Context context, final CallServiceUtils callServiceUtils) {
        mContext = context;
        mIsSamsungDevice = callServiceUtils.isSamsungDevice();
    }

    /**
     * Does not update mPhoneMuteState; it compares against the value last recorded by
     * sendMuteState. Example: after sendMuteState(true), broadcastMuteState(true) returns early
     * and broadcastMuteState(false) sends extra 2. While the state is null, nothing is skipped.
     */
    public void broadcastMuteState(boolean state) {
        // skip mute command if same mute state is requested twice
        if ((mPhoneMuteState != null) && (mPhoneMuteState.booleanValue() == state)) {
            CallServiceLogger.i(TAG, "broadcastMuteState, skip - same mute state: " + state);
            return;
        }
        CallServiceLogger.i(TAG, "broadcastMuteState: " + state);

        Intent intent = new Intent();
        intent.setAction("com.samsung.incallui.ACTION_CALL_MUTE_EXPORTED");
        // 1: mute on, 2: mute off
        intent.putExtra("EXTRA_CALL_MUTE", state ? 1 : 2);

        BroadcastHelper.sendBroadcast(mContext, intent, "com.sec.android.phone.permission.UPDATE_MUTE_STATUS");
    }

    /**
     * Resetting to null means the next broadcastMuteState is never skipped. The data items are
     * deleted under the /w_callservice path using the Context passed in, not mContext.
     */
    public void clearCommandMute(Context inContext) {
        CallServiceLogger.d(TAG, "clearCommandMute");
        mPhoneMuteState = null;
        CallServiceDataItemGenerator callServiceDataItemGenerator
                = new CallServiceDataItemGenerator(inContext, "/w_callservice/mute");
        callServiceDataItemGenerator.deleteDataItems();
    }

    public AudioManager getAudioManager() {
        return (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public CallServiceDataRepository getCallServiceDataRepository() {
        return CallServiceDataRepository.getInstance();
    }

    public CallServiceDeviceConnectionRepository getCallServiceDeviceConnectionRepository() {
        return CallServiceDeviceConnectionRepository.getInstance();
    }

    public TelecomManager getTelecomManager() {
        return (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
    }

    /**
     * Does nothing when mIsSamsungDevice is true, because that branch of runSilenceRinger never
     * saves a mode. The value -1 marks that nothing is saved. Example: saved 2
     * (RINGER_MODE_NORMAL) is restored and replaced with -1, so a second call changes nothing.
     */
    public void returnToOriginalRingerMode() {
        if (!mIsSamsungDevice) {
            CallServiceDataRepository callServiceDataRepository = getCallServiceDataRepository();
            int originalRingerMode = callServiceDataRepository.getOriginalRingerMode();
            CallServiceLogger.i(TAG, "returnToOriginalRingerMode, originalRingerMode: " + originalRingerMode);
            if (originalRingerMode > 0) {
                getAudioManager().setRingerMode(originalRingerMode);
                callServiceDataRepository.setOriginalRingerMode(-1);
            }
        }
    }

    public void runSilenceRinger() {
        AudioManager audioManager = getAudioManager();
        final int originalRingerMode = getAudioManager().getRingerMode();
        final int callState = getCallServiceDataRepository().getForegroundCallState();
        final int callId = getCallServiceDataRepository().getForegroundCallId();

        // call state 1: ringing
        if ((callState == 1) && (originalRingerMode != AudioManager.RINGER_MODE_SILENT)) {
            CallServiceLogger.i(TAG, "runSilenceRinger, originalRingerMode: " + originalRingerMode
                    + ", callState: " + callState
                    + ", callId: " + callId);

            if (mIsSamsungDevice) {
                try {
                    CallServiceLogger.i(TAG, "runSilenceRinger, silenceRinger using TelecomManager");
                    // Any exception is caught and logged, so a failing silenceRinger does not
                    // reach the caller. On this path the ringer mode is never changed or saved.
                    getTelecomManager().silenceRinger();
                } catch (Exception e) {
                    e.printStackTrace();
                    CallServiceLogger.i(TAG, "runSilenceRinger, exception: " + e.toString());
                }
            } else {
                CallServiceLogger.i(TAG, "runSilenceRinger, setRingerMode silent using AudioManager");

                // Saved before switching to silent; otherwise the restore would read back the
                // silent mode. Only VIBRATE or NORMAL can be saved here, which is why
                // returnToOriginalRingerMode tests for a value greater than 0.
                getCallServiceDataRepository().setOriginalRingerMode(originalRingerMode);
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } else {
            CallServiceLogger.i(TAG, "runSilenceRinger, do nothing"
                    + " already in silent or not ringing"
                    + ", originalRingerMode: " + originalRingerMode
                    + ", callState: " + callState
                    + ", callId: " + callId);
        }
    }

    public void sendMuteState(boolean state) {
        // Recorded before the connection check, so broadcastMuteState skips duplicates of the
        // latest requested state even when no data item is published.
        mPhoneMuteState = new Boolean(state);

        if (!getCallServiceDeviceConnectionRepository().isBtConnected()) {
            CallServiceLogger.d(TAG, "sendMuteState, BT device is not connected - mute state: " + state);
            return;
        }
        CallServiceDataItemGenerator callServiceDataItemGenerator
                = new CallServiceDataItemGenerator(mContext, "/c_callservice/mute");
        callServiceDataItemGenerator.putBoolean("mute", state);
        // Example: three sends while connected carry 1, 2 and 3. A send skipped because Bluetooth
        // is down consumes no number.
        callServiceDataItemGenerator.putInt("mute_sequence_number", ++mMuteSequenceNumber);
        CallServiceLogger.d(TAG, "sendMuteState: " + callServiceDataItemGenerator.toStringDataMap());
        callServiceDataItemGenerator.putDataItem();
    }

    public void sendSilenceRinger() {
        // Returns only when Bluetooth is disconnected and isCmcActivatedForSD is also false;
        // either condition alone lets the item be published.
        if (!getCallServiceDeviceConnectionRepository().isBtConnected()
                && !getCallServiceDeviceConnectionRepository().isCmcActivatedForSD(mContext)) {
            CallServiceLogger.d(TAG, "sendSilenceRinger, BT and CMC SD device is not connected");
            return;
        }
        CallServiceDataItemGenerator callServiceDataItemGenerator
                = new CallServiceDataItemGenerator(mContext, "/c_callservice/silence");
        // The value is always 0. Only the sequence number below differs from one request to the
        // next.
        callServiceDataItemGenerator.putInt("silence_from_phone", 0);
        callServiceDataItemGenerator.putInt("silence_from_phone_sequence_number", ++mSilenceSequenceNumber);
        CallServiceLogger.d(TAG, "sendSilenceRinger: " + callServiceDataItemGenerator.toStringDataMap());
        callServiceDataItemGenerator.putDataItem();
    }
}
