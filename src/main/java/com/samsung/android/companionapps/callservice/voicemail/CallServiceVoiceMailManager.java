/*
 * Sends voicemail number, count and time to connected devices as a data item at
 * "/c_callservice/voice_mail", or deletes that item, each on a new background thread. Before
 * sending or deleting, it asks the notification setting manager whether any node has voicemail
 * notifications enabled. If none has, the request is parked in the shared repository singleton as
 * pending. When a device connection comes up, sendPendingVoiceMailInformation reads that parked
 * state and replays the send or the clear. A successful send or delete resets the repository to
 * nothing pending.
 */
package com.samsung.android.companionapps.callservice.voicemail;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionStateListener;
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

public class CallServiceVoiceMailManager implements CallServiceDeviceConnectionStateListener {
    private static final String TAG = CallServiceVoiceMailManager.class.getSimpleName();

    /**
     * Passed to every CallServiceDataItemGenerator this manager builds.
     */
    private final Context mContext;
    /**
     * Decides whether a request is sent now or parked in the repository, and records the
     * received-notification history for sends.
     */
    private final CallServiceNotificationSettingManager mCallServiceNotificationSettingManager;

    /**
     * Counter for the sequence number on each sent data item. The first send uses 1, and each
     * later send in this manager instance uses a higher value. It is read and incremented only
     * under this object's monitor, because every send runs on its own thread.
     */
    private int mVoiceMailSequenceNumber = 0;

    public CallServiceVoiceMailManager(Context context, CallServiceNotificationSettingManager callServiceNotificationSettingManager) {
        mContext = context;
        mCallServiceNotificationSettingManager = callServiceNotificationSettingManager;
    }

    // Entry points used by the background runnables
    public static void runSendVoiceMailInformation(CallServiceVoiceMailManager manager, long voiceMailTime, String voiceMailNumber, int voiceMailCount) {
        manager._lambda$sendVoiceMailInformation$1(voiceMailTime, voiceMailNumber, voiceMailCount);
    }

    public static void runClearVoiceMailInformation(CallServiceVoiceMailManager manager) {
        manager._lambda$clearVoiceMailInformation$0();
    }

    public void sendVoiceMailInformation(String voiceMailNumber, int voiceMailCount, long voiceMailTime) {
        // Takes its arguments in a different order from VoiceMailTask's constructor, which puts
        // the time first. The VoiceMailTask runs the send on a new thread, so this method returns
        // before anything is sent.
        new Thread(new VoiceMailTask(this, voiceMailTime, voiceMailNumber, voiceMailCount)).start();
    }

    private void _lambda$sendVoiceMailInformation$1(long voiceMailTime, String voiceMailNumber, int voiceMailCount) {
        try {
            CallServiceVoiceMailRepository callServiceVoiceMailRepository = getCallServiceVoiceMailRepository();

            // The repository stores the time as an int, so it is converted before it is parked or
            // put in the data item.
            int intVoiceMailTime = Long.valueOf(voiceMailTime).intValue();
            boolean isVoiceMailNotificationSettingEnabled =
                    mCallServiceNotificationSettingManager.isAnyNodeVoiceMailNotificationEnabled();
            if (!isVoiceMailNotificationSettingEnabled) {
                CallServiceLogger.d(TAG, "sendVoiceMailInformation, voicemail notification setting is disabled");
                // Parks the values with state 1, which replaces any pending clear, so the next
                // connection replays this send.
                callServiceVoiceMailRepository.setVoiceMailInformation(voiceMailNumber, voiceMailCount, intVoiceMailTime, true);

                return;
            }

            // History is recorded only when the notification is actually sent.
            mCallServiceNotificationSettingManager.insertReceivedNotificationHistory("voice_mail");

            CallServiceDataItemGenerator callServiceDataItemGenerator
                    = new CallServiceDataItemGenerator(mContext, "/c_callservice/voice_mail");
            callServiceDataItemGenerator.putString("voice_mail_number", voiceMailNumber);
            callServiceDataItemGenerator.putInt("voice_mail_count", voiceMailCount);
            callServiceDataItemGenerator.putInt("voice_mail_time", intVoiceMailTime);
            int sequenceNumber;
            synchronized (this) {
                // Pre-increment, so with the counter at 0 this send carries 1 and the counter
                // stays at 1.
                sequenceNumber = ++mVoiceMailSequenceNumber;
            }
            callServiceDataItemGenerator.putInt("voice_mail_sequence_number", sequenceNumber);
            CallServiceLogger.d(TAG, "sendVoiceMailInformation: " + callServiceDataItemGenerator.toStringDataMap());
            callServiceDataItemGenerator.putDataItem();
            // Runs only after putDataItem returns; if an earlier step throws, the catch below
            // skips this reset and any parked state survives until the next connection.
            callServiceVoiceMailRepository.clearVoiceMailInformation(false);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "sendVoiceMailInformation, exception: " + e.toString());
        }
    }

    public void clearVoiceMailInformation() {
        // Started on a new thread, so the delete happens after this method returns.
        new Thread(new RunnableDispatcher(this, 5)).start();
    }

    private void _lambda$clearVoiceMailInformation$0() {
        try {
            CallServiceVoiceMailRepository callServiceVoiceMailRepository = getCallServiceVoiceMailRepository();
            boolean isVoiceMailNotificationSettingEnabled =
                    mCallServiceNotificationSettingManager.isAnyNodeVoiceMailNotificationEnabled();
            if (!isVoiceMailNotificationSettingEnabled) {
                CallServiceLogger.d(TAG, "clearVoiceMailInformation, voicemail notification setting is disabled");
                // Sets state 2 and wipes any parked send values, so a pending clear replaces a
                // pending send.
                callServiceVoiceMailRepository.clearVoiceMailInformation(true);

                return;
            }

            CallServiceLogger.d(TAG, "clearVoiceMailInformation" + hashCode());
            CallServiceDataItemGenerator callServiceDataItemGenerator
                    = new CallServiceDataItemGenerator(mContext, "/c_callservice/voice_mail");
            callServiceDataItemGenerator.deleteDataItems();
            // Any parked send or clear is dropped once the items are deleted.
            callServiceVoiceMailRepository.clearVoiceMailInformation(false);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "clearVoiceMailInformation, exception: " + e.toString());
        }
    }


    @Override
    public void onDeviceConnectionStateChanged(ConnectionType connectionType, boolean isBtConnected) {
        // Any type other than NONE triggers a replay; isBtConnected is not consulted.
        if (connectionType != ConnectionType.NONE) {
            sendPendingVoiceMailInformation();
        }
    }

    /**
     * Runs on the caller's thread and only reads and resets the repository; the actual send or
     * delete happens on the thread that sendVoiceMailInformation or clearVoiceMailInformation
     * starts.
     */
    public void sendPendingVoiceMailInformation() {
        CallServiceVoiceMailRepository callServiceVoiceMailRepository = getCallServiceVoiceMailRepository();
        int transferState = callServiceVoiceMailRepository.getTransferState();
        CallServiceLogger.i(TAG, "sendVoiceMailInformation, transferState: " + transferState);

        // 1: send pending, 2: clear pending
        if (transferState == 1) {
            // The arguments are read here, before the reset, so the background thread gets
            // the parked values rather than the cleared ones.
            String voiceMailNumber = callServiceVoiceMailRepository.getVoiceMailNumber();
            int voiceMailCount = callServiceVoiceMailRepository.getVoiceMailCount();
            long voiceMailTime = callServiceVoiceMailRepository.getVoiceMailTime();
            callServiceVoiceMailRepository.clearVoiceMailInformation(false);
            sendVoiceMailInformation(voiceMailNumber, voiceMailCount, voiceMailTime);
        } else if (transferState == 2) {
            // The state is reset to 0 before the clear runs. If notifications are still disabled
            // then, the background run sets state 2 again.
            callServiceVoiceMailRepository.clearVoiceMailInformation(false);
            clearVoiceMailInformation();
        } else {
            // State 0 or any other value also ends with the fields wiped and the state at 0.
            getCallServiceVoiceMailRepository().clearVoiceMailInformation(false);
        }
    }

    public CallServiceVoiceMailRepository getCallServiceVoiceMailRepository() {
        // Each call returns the same process-wide instance, so the send, clear and replay paths
        // all share one pending state.
        return CallServiceVoiceMailRepository.getInstance();
    }
}
