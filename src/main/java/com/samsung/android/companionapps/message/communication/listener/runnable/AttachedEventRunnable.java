/*
 * Runs when a watch attaches. It parses the watch's request and stores the watch's advertised
 * features as per-device flags in WatchSyncPreference. It then sends the phone's own state back to
 * that device in a fixed order: support features, multi-SIM info, default SMS app, initial sync
 * time, RCS capability and SIM features. The flags must be stored first, because
 * getPhoneSupportFeature and sendSimFeature read them back. The support-feature, multi-SIM,
 * sync-time and SIM-feature sends are skipped when JsonModelComparator finds their content equal
 * to what was last sent.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.samsung.android.companionapps.message.common.capability.CapabilityManagerFactory;
import com.samsung.android.companionapps.message.common.capability.RcsCapabilityManager;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.JsonModelComparator;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AttachEventRequest;
import com.samsung.android.companionapps.message.communication.datamodel.InitialSyncTimeInd;
import com.samsung.android.companionapps.message.communication.datamodel.MultiSimInfoInd;
import com.samsung.android.companionapps.message.communication.datamodel.SupportFeature;
import com.samsung.android.companionapps.message.communication.datamodel.SupportSimFeaturesInd;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.RequestCapabilityModel;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;

import java.util.HashSet;

import org.json.JSONException;

public class AttachedEventRunnable implements Runnable {

    private static final String TAG = "WMP/AttachedEventRunnable";

    /**
     * Feature keys exchanged with the watch. Most are read from the watch's set in
     * updateSupportFeature and written to the phone's set in getPhoneSupportFeature.
     * Unknown-content-type chat and capability retry are only read, and MMS and MMS multipart are
     * only written.
     */
    private static final String SUPPORT_MMS = "supportMMS";
    private static final String SUPPORT_OGC_REPLY = "supportOGCReply";
    private static final String SUPPORT_SEND_MMS_MULTIPART = "supportSendMmsMultiPart";
    private static final String SUPPORT_UNKNOWN_CONTENT_TYPE_CHAT = "supportUnknownContentTypeChat";
    private static final String SUPPORT_ONE_TO_ONE_RCS_SEND = "supportOneToOneRcsSend";
    private static final String SUPPORT_SIM_FEATURE_SUPPORT_MMS = "supportSimFeaturesSupportMms";
    private static final String SUPPORT_REACTION_SEND = "supportReactionSend";
    private static final String SUPPORT_CAPABILITY_RETRY = "supportCapabilityRetry";
    private static final String SUPPORT_AUDIO_MESSAGE = "supportAudioMessage";
    private static final String SUPPORT_EXTENDED_MESSAGE = "supportExtendedMessage";

    private final Context mContext;
    private final String mJsonString;
    private final String mDeviceNodeId;
    /**
     * Per-device preference for mDeviceNodeId. It holds the watch's feature flags and the
     * default-SMS, sync-time and installed state.
     */
    private final WatchSyncPreference mWatchPreference;

    public AttachedEventRunnable(Context context, String jsonString, String deviceNodeId) {
        this.mContext = context;
        this.mJsonString = jsonString;
        this.mDeviceNodeId = deviceNodeId;
        mWatchPreference = new WatchSyncPreference(mContext, mDeviceNodeId);
    }

    /**
     * Builds the phone's feature set. A non-Samsung device gets an empty set. Apart from the MMS
     * keys, each feature needs both a phone-side Feature check and the matching watch flag saved
     * by updateSupportFeature, so a feature appears only when both sides support it.
     */
    private SupportFeature getPhoneSupportFeature() {
        HashSet<String> supportFeatureSet = new HashSet<String>();
        if (!PhoneDeviceConfig.isSecDevice()) {
            return new SupportFeature(supportFeatureSet);
        }
        boolean disableMms = Feature.getDisableMms();
        if (!disableMms) {
            supportFeatureSet.add(SUPPORT_SEND_MMS_MULTIPART);
        }
        if (Feature.isEnableOGCReply()) {
            if (mWatchPreference.getSupportOGCReply()) {
                supportFeatureSet.add(SUPPORT_OGC_REPLY);
            }
        }
        // supportSimFeaturesSupportMms replaces supportMMS. For example, with the SIM feature
        // supported, the watch flag true and MMS not disabled, the set gets
        // supportSendMmsMultiPart and supportSimFeaturesSupportMms but not supportMMS.
        if (Feature.isSupportSimFeature() && mWatchPreference.getSupportSimFeatureSupportMms()) {
            supportFeatureSet.add(SUPPORT_SIM_FEATURE_SUPPORT_MMS);
        } else {
            // Send "supportMMS" only in case that legacy MMS is enabled.
            if (!disableMms) {
                supportFeatureSet.add(SUPPORT_MMS);
            }
        }
        if (Feature.supportOneToOneRcsSend(mContext)) {
            if (mWatchPreference.getSupportOneToOneRcsSend()) {
                supportFeatureSet.add(SUPPORT_ONE_TO_ONE_RCS_SEND);
            }
        }
        if (Feature.supportReactionSend(mContext)) {
            if (mWatchPreference.getSupportReactionSend()) {
                supportFeatureSet.add(SUPPORT_REACTION_SEND);
            }
        }
        if (Feature.isSupportAudioMessage(mContext)) {
            if (mWatchPreference.getSupportAudioMessage()) {
                supportFeatureSet.add(SUPPORT_AUDIO_MESSAGE);
            }
        }
        if (Feature.isSupportExtendedMessage(mContext)) {
            if (mWatchPreference.getSupportExtendedMessage()) {
                supportFeatureSet.add(SUPPORT_EXTENDED_MESSAGE);
            }
        }

        return new SupportFeature(supportFeatureSet);
    }

    /**
     * The watch's reaction flag is kept only if the phone also supports reaction send and TP
     * re-message. A watch advertising supportReactionSend on a phone failing the telephony check
     * is stored as false.
     */
    private boolean isSupportReactionSend(boolean containsReactionSend) {
        return containsReactionSend && Feature.supportReactionSend(mContext)
                && TelephonyUtils.isSupportTpReMessage(mContext);
    }

    /**
     * JSON or SQLite failures are only printed. Processing continues with whatever the request
     * parsed, and updateSupportFeature returns early if no feature set was read.
     */
    private void parseAttachedEventRequest(String jsonString) {
        AttachEventRequest attachEventRequest = new AttachEventRequest();
        try {
            attachEventRequest.fromJSON(jsonString);
        } catch (JSONException | SQLiteException e) {
            e.printStackTrace();
        }
        updateSupportFeature(attachEventRequest);
        SyncAddressCache.getInstance().init();
        // The watch is marked as having the message app installed before any reply goes out.
        mWatchPreference.setMessageWatchInstalled(true);

        // Must follow updateSupportFeature, because the phone's feature set depends on the watch
        // flags just stored.
        sendSupportFeature();
        sendMultiSimInfo();
        sendDefaultSmsApplication();
        sendInitialSyncTime();
        sendRcsCapability();
        sendSimFeature();
    }

    /**
     * Always sends the default-SMS state with a false flag. It sends it a second time with true
     * only once per device: when NotificationSettingWrapper says it is needed and the preference
     * shows it was not yet sent. The preference is then set so later attaches skip the second
     * send.
     */
    private void sendDefaultSmsApplication() {
        MessageDefaultChecker messageDefaultChecker = MessageDefaultChecker.getInstance(mContext);
        messageDefaultChecker.sendDefaultSmsApplication(mDeviceNodeId, false);

        NotificationSettingWrapper notificationSettingWrapper = NotificationSettingWrapper.getInstance();
        if (notificationSettingWrapper.isNeedSendDefaultSmsInd(mDeviceNodeId) &&
                mWatchPreference.isSentDefaultSmsForWave2MR() == false) {
            messageDefaultChecker.sendDefaultSmsApplication(mDeviceNodeId, true);
            mWatchPreference.setSentDefaultSmsForWave2MR(true);
        }
    }

    private void sendInitialSyncTime() {
        // 0 is used when no message sync time has been stored for this device.
        long lastSyncTimeToCheckNoti = mWatchPreference.getMessageSyncTime(0L);
        InitialSyncTimeInd initialSyncTimeInd = new InitialSyncTimeInd(lastSyncTimeToCheckNoti);
        if (!JsonModelComparator.contentEqualsWithOldData(initialSyncTimeInd, initialSyncTimeInd.getAction(), mDeviceNodeId)) {
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceNodeId, initialSyncTimeInd);
        }
    }

    private void sendMultiSimInfo() {
        MultiSimInfoInd multiSimInfoInd = new MultiSimInfoInd(mContext);
        if (!JsonModelComparator.contentEqualsWithOldData(multiSimInfoInd, multiSimInfoInd.getAction(), mDeviceNodeId)) {
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceNodeId, multiSimInfoInd);
        }
    }

    /**
     * Needs a Samsung device with OGC reply enabled. It sends one "own" capability model per
     * inserted SIM, and nothing when no SIM is inserted. Unlike the other sends, it does not
     * compare with the old data.
     */
    private void sendRcsCapability() {
        if (!PhoneDeviceConfig.isSecDevice() || !Feature.isEnableOGCReply()) {
            Log.e(TAG, "[RCS] do not send sendRcsCapability()");
            return;
        }

        int simCount = MultiSimUtils.getInsertedSimNum(mContext);
        for (int simSlot = 0; simSlot < simCount; ++simSlot) {
            // With a single SIM, report the default data SIM slot instead
            if (simCount == 1) {
                // The loop still ends after one pass. For a default slot of 0 or 1, the increment
                // makes simSlot 1 or 2, neither of which is below simCount 1.
                simSlot = MultiSimUtils.getDefaultDataSimSlot(mContext);
            }

            RcsCapabilityManager rcsCapabilityManager =
                    CapabilityManagerFactory.getInstance().getRcsCapabilityManager(simSlot);
            boolean myCapability = rcsCapabilityManager.getOwnAvailability();
            // Tells the watch, per SIM slot, whether capability retry applies to this device.
            boolean supportCapabilityRetry = rcsCapabilityManager.isSupportCapabilityRetry(mContext, mDeviceNodeId);
            WearClientManager.getInstance().sendDataToOneDevice(
                    mDeviceNodeId,
                    new RequestCapabilityModel("own", myCapability, simSlot, supportCapabilityRetry));
        }
    }

    private void sendSimFeature() {
        // Uses the same condition as the SIM branch of getPhoneSupportFeature plus the Samsung
        // check. The SIM feature indication is therefore sent only when the phone also advertised
        // supportSimFeaturesSupportMms.
        if (!PhoneDeviceConfig.isSecDevice() || !(Feature.isSupportSimFeature() && mWatchPreference.getSupportSimFeatureSupportMms())) {
            return;
        }
        SupportSimFeaturesInd supportSimInd = new SupportSimFeaturesInd(mContext);
        if (!JsonModelComparator.contentEqualsWithOldData(supportSimInd, supportSimInd.getAction(), mDeviceNodeId)) {
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceNodeId, supportSimInd);
        }
    }

    private void sendSupportFeature() {
        SupportFeature phoneSupportFeature = getPhoneSupportFeature();
        if (!JsonModelComparator.contentEqualsWithOldData(phoneSupportFeature, phoneSupportFeature.getAction(), mDeviceNodeId)) {
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceNodeId, phoneSupportFeature);
        }
    }

    /**
     * Overwrites every flag on each attach, so a feature missing from the watch's set clears an
     * earlier true. If the request had no feature set, nothing is written and earlier flags stay
     * as they were.
     */
    private void updateSupportFeature(AttachEventRequest attachEventRequest) {
        SupportFeature supportFeature = attachEventRequest.getSupportFeature();
        if (supportFeature == null) {
            Log.e(TAG, "updateSupportFeature() supportFeature is null");
            return;
        }
        boolean supportOGCReply = supportFeature.containsFeature(SUPPORT_OGC_REPLY);
        mWatchPreference.setSupportOGCReply(supportOGCReply);
        boolean supportUnknownContentTypeChat = supportFeature.containsFeature(SUPPORT_UNKNOWN_CONTENT_TYPE_CHAT);
        mWatchPreference.setSupportUnknownContentTypeChat(supportUnknownContentTypeChat);
        boolean supportSimFeatureSupportMms = supportFeature.containsFeature(SUPPORT_SIM_FEATURE_SUPPORT_MMS);
        mWatchPreference.setSupportSimFeatureSupportMms(supportSimFeatureSupportMms);
        boolean supportOneToOneRcsSend = supportFeature.containsFeature(SUPPORT_ONE_TO_ONE_RCS_SEND);
        mWatchPreference.setSupportOneToOneRcsSend(supportOneToOneRcsSend);
        boolean supportReactionSend = isSupportReactionSend(supportFeature.containsFeature(SUPPORT_REACTION_SEND));
        mWatchPreference.setSupportReactionSend(supportReactionSend);
        boolean supportCapabilityRetry = supportFeature.containsFeature(SUPPORT_CAPABILITY_RETRY);
        mWatchPreference.setSupportCapabilityRetry(supportCapabilityRetry);
        boolean supportAudioMessage = supportFeature.containsFeature(SUPPORT_AUDIO_MESSAGE);
        mWatchPreference.setSupportAudioMessage(supportAudioMessage);
        boolean supportExtendedMessage = supportFeature.containsFeature(SUPPORT_EXTENDED_MESSAGE);
        mWatchPreference.setSupportExtendedMessage(supportExtendedMessage);
    }

    @Override
    public void run() {
        parseAttachedEventRequest(mJsonString);
    }
}
