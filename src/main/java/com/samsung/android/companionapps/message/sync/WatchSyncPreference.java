/*
 * Stores per-device sync state for a paired watch in one preference file: feature-support flags,
 * setup and enable flags, the highest message id already synced for each message type, and several
 * sync timestamps. The file name is built from a fixed prefix and the device id, and each instance
 * wraps one PreferenceProxy opened on that name. Id and SMS-time updates only move forward.
 * updateNewPrefMsgId resets every id group at once, from a map keyed by the same type numbers that
 * index RECV_ID and SENT_ID.
 */
package com.samsung.android.companionapps.message.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.message.common.util.Logger;
import com.samsung.android.companionapps.message.common.util.PreferenceProxy;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.Map;

/**
 * Holds no cached values: every getter reads the proxy again, and most getters and setters log the
 * device id with the value.
 */
public class WatchSyncPreference {
    private static final String ACCESSORY_PREFERENCES = "AccessoryPreferences";
    private static final String DELIMITER = "_";
    private static final String TAG = "WMP/WatchSyncPreference";
    private static final String TAG_PREF = "WMP/PREF";
    /**
     * Backing store for every key below; it is opened once in the constructor and never replaced.
     */
    private final PreferenceProxy mPrefProxy;
    /**
     * Used only in log text; the keys themselves carry no device id, so devices are told apart
     * only by the file name the proxy was opened with.
     */
    private final String mDeviceId;

    /**
     * Key names for the store. Only this class's own accessors read the private keys, while other
     * classes can also refer to the public ones.
     */
    public static final class PREF_KEY {
        private static final String PREF_KEY_WHEN_PHONE_NOT_IN_USE = "when_phone_not_in_use";
        private static final String PREF_KEY_SENT_DEFAULT_SMS_FOR_WAVE2_MR = "sent_default_sms_for_wave2_mr";
        private static final String PREF_KEY_LAST_BLOCK_PHRASE_SYNC_TIME = "pref_last_block_phrase_sync_time";
        private static final String PREF_KEY_SUPPORT_ORIGINAL_FT_GIF = "support_original_ft_gif";
        private static final String PREF_KEY_MESSAGE_APP_ENABLED = "message_app_enabled";
        public static final String PREF_MSG_SYNC_TIME = "pref_msg_sync_time";
        public static final String PREF_LAST_SMS_SYNC_TIME = "pref_last_sms_sync_time";
        public static final String RECV_MMS_ID = "recv_mms_id";
        public static final String SENT_MMS_ID = "sent_mms_id";
        public static final String RECV_SMS_ID = "recv_sms_id";
        public static final String RECV_WAP_ID = "recv_wap_id";
        public static final String RECV_SMS_DDM_ID = "recv_sms_ddm_id";
        public static final String RECV_CMAS_ID = "recv_cmas_id";
        public static final String RECV_CB_ID = "recv_cb_id";
        public static final String RECV_CHAT_ID = "recv_chat_id";
        public static final String SENT_CHAT_ID = "sent_chat_id";
        public static final String SENT_SMS_ID = "sent_sms_id";
        public static final String GROUP_SMS_ID = "group_sms_id";
        public static final String RECV_FT_ID = "recv_ft_id";
        public static final String SENT_FT_ID = "sent_ft_id";
        public static final String INFO_MESSAGE_ID = "info_message_id";
        public static final String PREF_RESET_RESPONSE_READY = "pref_reset_response_ready";
        public static final String PREF_OOBE_FINISHED = "pref_oobe_finished";
        public static final String PREF_ENABLED_CHANNEL = "pref_enabled_channel";
        public static final String PREF_MESSAGE_WATCH_INSTALLED = "pref_message_watch_installed";
        public static final String PREF_SUPPORT_AUDIO_MESSAGE = "pref_support_audio_message";
        public static final String PREF_SUPPORT_CAPABILITY_RETRY = "pref_support_capability_retry";
        public static final String PREF_SUPPORT_EXTENDED_MESSAGE = "pref_support_extended_message";
        public static final String PREF_SUPPORT_OGC_REPLY = "pref_support_ogc_reply";
        public static final String PREF_SUPPORT_ONE_TO_ONE_RCS_SEND= "pref_support_one_to_one_rcs_send";
        public static final String PREF_SUPPORT_REACTION_SEND = "pref_support_reaction_send";
        public static final String PREF_SUPPORT_SIM_FEATURE_SUPPORT_MMS = "pref_support_sim_feature_support_mms";
        public static final String PREF_SUPPORT_UNKNOWN_CONTENT_TYPE_CHAT = "pref_support_unknown_content_type_chat";

        // Indexed by SyncEvent type; null where the type has no stored id
        public static final String[] RECV_ID = {RECV_MMS_ID, RECV_SMS_ID, RECV_WAP_ID,
                                                RECV_CMAS_ID, RECV_CB_ID, RECV_SMS_DDM_ID, null,
                                                RECV_CHAT_ID, RECV_FT_ID};

        /**
         * Parallel to RECV_ID and indexed the same way; only positions 0, 1, 7 and 8 (MMS, SMS,
         * chat, FT) have a sent key, and positions 2 to 6 are null.
         */
        public static final String[] SENT_ID = {SENT_MMS_ID, SENT_SMS_ID, null, null, null, null, null,
                                                SENT_CHAT_ID, SENT_FT_ID};
    }

    /**
     * Builds a fresh instance on each call with no caching, so every call constructs a new
     * PreferenceProxy.
     */
    public static WatchSyncPreference getPref(Context context, String deviceId) {
        return new WatchSyncPreference(context, deviceId);
    }

    /**
     * The feature-support getters from here down to getSupportUnknownContentTypeChat follow one
     * pattern: read a boolean that defaults to false when never set, log it with the device id,
     * and return it.
     */
    public boolean getSupportAudioMessage() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_AUDIO_MESSAGE, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportAudioMessage deviceId = "), value);
        return value;
    }

    /**
     * Writes the flag and then logs it; the matching getter returns false until some caller stores
     * true here.
     */
    public void setSupportAudioMessage(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_AUDIO_MESSAGE, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportAudioMessage deviceId = "), support);
    }

    public boolean getSupportCapabilityRetry() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_CAPABILITY_RETRY, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportCapabilityRetry deviceId = "), value);
        return value;
    }

    public void setSupportCapabilityRetry(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_CAPABILITY_RETRY, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportCapabilityRetry deviceId = "), support);
    }

    public boolean getSupportExtendedMessage() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_EXTENDED_MESSAGE, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportExtendedMessage deviceId = "), value);
        return value;
    }

    public void setSupportExtendedMessage(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_EXTENDED_MESSAGE, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportExtendedMessage deviceId = "), support);
    }

    public boolean getSupportOGCReply() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_OGC_REPLY, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportOGCReply deviceId = "), value);
        return value;
    }

    public void setSupportOGCReply(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_OGC_REPLY, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportOGCReply deviceId = "), support);
    }

    public boolean getSupportOneToOneRcsSend() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_ONE_TO_ONE_RCS_SEND, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportOneToOneRcsSend deviceId = "), value);
        return value;
    }

    public void setSupportOneToOneRcsSend(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_ONE_TO_ONE_RCS_SEND, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportOneToOneRcsSend deviceId = "), support);
    }

    public boolean getSupportReactionSend() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_REACTION_SEND, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportReactionSend deviceId = "), value);
        return value;
    }

    public void setSupportReactionSend(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_REACTION_SEND, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportReactionSend deviceId = "), support);
    }

    public boolean getSupportSimFeatureSupportMms() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_SIM_FEATURE_SUPPORT_MMS, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportSimFeatureSupportMms deviceId = "), value);
        return value;
    }

    public void setSupportSimFeatureSupportMms(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_SIM_FEATURE_SUPPORT_MMS, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportSimFeatureSupportMms deviceId = "), support);
    }

    public boolean getSupportUnknownContentTypeChat() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_SUPPORT_UNKNOWN_CONTENT_TYPE_CHAT, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("getSupportUnknownContentTypeChat deviceId = "), value);
        return value;
    }

    public void setSupportUnknownContentTypeChat(boolean support) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_SUPPORT_UNKNOWN_CONTENT_TYPE_CHAT, support);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", set = ", TAG, new StringBuilder("setSupportUnknownContentTypeChat deviceId = "), support);
    }

    /**
     * The preference file name is derived from the device id before the proxy is created;
     * mDeviceId is kept only for logging.
     */
    public WatchSyncPreference(Context context, String deviceId) {
        this.mPrefProxy = new PreferenceProxy(context, getPreferenceFileName(deviceId));
        this.mDeviceId = deviceId;
    }

    public boolean isMessageWatchInstalled() {
        // Defaults to true, unlike the support flags, so a device with no stored value counts as
        // having the watch app installed until setMessageWatchInstalled(false) is called.
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_MESSAGE_WATCH_INSTALLED, true);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("isMessageWatchInstalled deviceId = "), value);
        return value;
    }

    public void setMessageWatchInstalled(boolean installed) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_MESSAGE_WATCH_INSTALLED, installed);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("setMessageWatchInstalled deviceId = "), installed);
    }

    public boolean isOobeFinished() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_OOBE_FINISHED, false);
        LogHelper.appendAndLogInfo(this.mDeviceId, ", value = ", TAG, new StringBuilder("isOobeFinished deviceId = "), value);
        return value;
    }

    /**
     * logMsg is the caller's own context text. It is placed in front of the device id and value,
     * and the result is logged under TAG_PREF rather than TAG.
     */
    public void setOobeFinished(boolean finished, @NonNull String logMsg) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_OOBE_FINISHED, finished);
        Logger.f(TAG_PREF, logMsg + " deviceId = " + this.mDeviceId + ", value = " + finished);
    }

    public int getEnabledChannel() {
        // Returns 3 when no channel has been stored; this read writes no log.
        return this.mPrefProxy.getInt(PREF_KEY.PREF_ENABLED_CHANNEL, 3);
    }

    public void setEnabledChannel(int channel) {
        this.mPrefProxy.setInt(PREF_KEY.PREF_ENABLED_CHANNEL, channel);
        Log.i(TAG, "setEnabledChannel deviceId = " + this.mDeviceId + ", value = " + channel);
    }

    /**
     * The caller chooses the fallback, so a device with no stored info message id gets
     * defaultValue back rather than 0.
     */
    public long getSyncedInfoMessageId(long defaultValue) {
        long id = this.mPrefProxy.getLong(PREF_KEY.INFO_MESSAGE_ID, defaultValue);
        a_2.v(id, "getSyncedSystemMsgId time : ", TAG);
        return id;
    }

    /**
     * Picks the key by using the event's type as an index into RECV_ID; for example, type 1 maps
     * to RECV_SMS_ID. An unset key reads as 0, so a new device starts from id 0. The same type
     * also indexes SyncEventType.NAME for the log text.
     */
    public long getLastSyncedRecvId(SyncEvent event) {
        long id = this.mPrefProxy.getLong(PREF_KEY.RECV_ID[event.getType()], 0);
        Log.i(TAG, "type = " + SyncEventType.NAME[event.getType()] + " Last synced received Id = " + id);
        return id;
    }

    /**
     * Uses the same lookup as the received case, but through SENT_ID; for example, type 7 maps to
     * SENT_CHAT_ID.
     */
    public long getLastSyncedSentId(SyncEvent event) {
        long id = this.mPrefProxy.getLong(PREF_KEY.SENT_ID[event.getType()], 0);
        Log.i(TAG, "type = " + SyncEventType.NAME[event.getType()] + " Last synced sent Id = " + id);
        return id;
    }

    /**
     * Overwrites without comparing against the stored id, unlike updateSyncedRecvId, so this value
     * can move backward.
     */
    public void updateSyncedInfoMessageId(long id) {
        this.mPrefProxy.setLong(PREF_KEY.INFO_MESSAGE_ID, id);
        Log.i(TAG, "updateSyncedSystemMsgId : " + id);
    }

    public long getLastSmsSyncTime() {
        long time = this.mPrefProxy.getLong(PREF_KEY.PREF_LAST_SMS_SYNC_TIME, 0);
        a_2.v(time, "getLastSmsSyncTime time : ", TAG);
        return time;
    }

    public void updateLastSmsSyncTime(long time) {
        // Keeps the stored time from moving backward. With 1000 stored, 900 is ignored, while 1000
        // or 1200 is written. The comparison read also logs the current value.
        if (time < getLastSmsSyncTime()) {
            return;
        }

        this.mPrefProxy.setLong(PREF_KEY.PREF_LAST_SMS_SYNC_TIME, time);
        Log.i(TAG, "updateLastSmsSyncTime update time = " + time);
    }

    /**
     * Writes unconditionally, so unlike updateLastSmsSyncTime this can lower the time or set it to
     * 0, which makes hasLastSmsSyncTime return false.
     */
    public void setLastSmsSyncTime(long time) {
        Log.d(TAG, "setLastSmsSyncTime device : " + this.mDeviceId + ", time : " + time);
        this.mPrefProxy.setLong(PREF_KEY.PREF_LAST_SMS_SYNC_TIME, time);
    }

    public long getMessageSyncTime() {
        // With nothing stored this returns the current clock time. That time is not written back,
        // so each call on an empty store gives a new value.
        return getMessageSyncTime(System.currentTimeMillis());
    }

    public long getMessageSyncTime(long defaultValue) {
        long time = this.mPrefProxy.getLong(PREF_KEY.PREF_MSG_SYNC_TIME, defaultValue);
        a_2.v(time, "getMessageSyncTime time : ", TAG);
        return time;
    }

    public void setMessageSyncTime(long time) {
        Log.d(TAG, "setMessageSyncTime device : " + this.mDeviceId + ", time : " + time);
        this.mPrefProxy.setLong(PREF_KEY.PREF_MSG_SYNC_TIME, time);
    }

    /**
     * Ignores ids below the stored one, so the stored id only grows; an equal id is written again.
     * getLastSyncedRecvId also logs during this check.
     */
    public void updateSyncedRecvId(SyncEvent event, long id) {
        if (id < getLastSyncedRecvId(event)) {
            return;
        }

        this.mPrefProxy.setLong(PREF_KEY.RECV_ID[event.getType()], id);
        Log.i(TAG, "type = " + SyncEventType.NAME[event.getType()] + " updateRecvId id = " + id);
    }

    public void updateSyncedSentId(SyncEvent event, long id) {
        // Returns early when the event reports no sent support, before any SENT_ID lookup happens
        // because of the short-circuit. Otherwise it applies the same no-lower rule as received
        // ids.
        if (!event.isSentEventSupport() || id < getLastSyncedSentId(event)) {
            return;
        }
        this.mPrefProxy.setLong(PREF_KEY.SENT_ID[event.getType()], id);
        Log.i(TAG, "type = " + SyncEventType.NAME[event.getType()] + " updateId id = " + id);
    }

    public long getLastSyncedGroupSmsId() {
        long id = this.mPrefProxy.getLong(PREF_KEY.GROUP_SMS_ID, 0);
        a_2.v(id, "getLastSyncedGroupSmsId = ", TAG);
        return id;
    }

    public void updateSyncedGroupSmsId(long id) {
        // Applies the same forward-only rule to the group SMS id, which has a single key with no
        // per-type index.
        if (id < getLastSyncedGroupSmsId()) {
            return;
        }
        this.mPrefProxy.setLong(PREF_KEY.GROUP_SMS_ID, id);
        Log.i(TAG, "updateSyncedGroupSmsId updateId id = " + id);
    }

    /**
     * Defaults to false; the setter below stores the value without logging it.
     */
    public boolean getWhenPhoneNotInUse() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_KEY_WHEN_PHONE_NOT_IN_USE, false);
        zt.y("getWhenPhoneNotInUse() : ", TAG, value);
        return value;
    }

    public void setWhenPhoneNotInUse(boolean value) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_KEY_WHEN_PHONE_NOT_IN_USE, value);
    }

    /**
     * The caller supplies the default, so the result for an unset key depends on the call site.
     */
    public boolean getResetResponseReady(boolean defaultValue) {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_RESET_RESPONSE_READY, defaultValue);
        zt.y("getResetResponseReady() value = ", TAG, value);
        return value;
    }

    public void setResetResponseReady(boolean value) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_RESET_RESPONSE_READY, value);
        Log.i(TAG, "setResetResponseReady() value = " + value);
    }

    public boolean isMessageAppEnabled() {
        // Defaults to true, so the message app counts as enabled until setMessageAppEnabled(false)
        // is stored.
        boolean enabled = this.mPrefProxy.getBoolean(PREF_KEY.PREF_KEY_MESSAGE_APP_ENABLED, true);
        zt.y("isMessageAppEnabled() : ", TAG, enabled);
        return enabled;
    }

    public void setMessageAppEnabled(boolean enabled) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_KEY_MESSAGE_APP_ENABLED, enabled);
    }

    private String getPreferenceFileName(String deviceId) {
        // The name is built from the fixed prefix and the device id; ACCESSORY_PREFERENCES and
        // DELIMITER hold the same two pieces separately.
        return c.f("AccessoryPreferences_", deviceId);
    }

    /**
     * Resets every per-type id group from one map whose keys are the RECV_ID indexes: 0 MMS, 1
     * SMS, 2 WAP, 3 CMAS, 4 CB, 5 SMS DDM, 7 chat, 8 FT. The SMS entry also sets GROUP_SMS_ID, and
     * in groups with both kinds, the received key gets the same value as the sent key. Unlike the
     * update methods, these writes ignore the stored values and may lower them.
     */
    public void updateNewPrefMsgId(Map<Integer, Long> messageIds) {
        // All puts go to this one editor and are saved together by the single commit at the end,
        // rather than one write per key.
        SharedPreferences.Editor editor = this.mPrefProxy.getEdit();
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_MMS_ID, PREF_KEY.SENT_MMS_ID}, messageIds.get(0));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_SMS_ID, PREF_KEY.GROUP_SMS_ID, PREF_KEY.SENT_SMS_ID}, messageIds.get(1));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_SMS_DDM_ID}, messageIds.get(5));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_WAP_ID}, messageIds.get(2));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_CMAS_ID}, messageIds.get(3));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_CB_ID}, messageIds.get(4));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_CHAT_ID, PREF_KEY.SENT_CHAT_ID}, messageIds.get(7));
        initPreferenceSyncIds(editor, new String[]{PREF_KEY.RECV_FT_ID, PREF_KEY.SENT_FT_ID}, messageIds.get(8));
        // commit writes synchronously; without it, none of the puts above would reach the store.
        editor.commit();
    }

    private void initPreferenceSyncIds(SharedPreferences.Editor editor, String[] tokens, Long timestamp) {
        // Does nothing for a null editor or an empty or null key list, so no key in that group is
        // touched.
        if (editor == null || tokens == null || tokens.length == 0) {
            return;
        }

        // A missing map entry arrives as null. Both null and negative values become 0; for
        // example, a map without key 8 sets both FT ids to 0.
        if (timestamp == null || timestamp < 0) {
            timestamp = 0L;
        }

        Log.i(TAG, "initPreferenceSyncIds() - " + TextUtils.join(",", tokens) + ", value : " + timestamp);

        // Every key in the group gets the same value; the caller's commit saves them.
        for (String token : tokens) {
            editor.putLong(token, timestamp);
        }
    }

    /**
     * Defaults to false until setSupportOriginalFtGif stores a value.
     */
    public boolean isSupportOriginalFtGif() {
        boolean originalGifSupport = this.mPrefProxy.getBoolean(PREF_KEY.PREF_KEY_SUPPORT_ORIGINAL_FT_GIF, false);
        zt.y("isSupportOriginalFtGif() : ", TAG, originalGifSupport);
        return originalGifSupport;
    }

    public void setSupportOriginalFtGif(boolean value) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_KEY_SUPPORT_ORIGINAL_FT_GIF, value);
        Log.i(TAG, "setSupportOriginalFtGif() : " + value);
    }

    /**
     * Defaults to false when the flag has never been set.
     */
    public boolean isSentDefaultSmsForWave2MR() {
        boolean value = this.mPrefProxy.getBoolean(PREF_KEY.PREF_KEY_SENT_DEFAULT_SMS_FOR_WAVE2_MR, false);
        zt.y("isSentDefaultSmsForWave2MR() : ", TAG, value);
        return value;
    }

    public void setSentDefaultSmsForWave2MR(boolean value) {
        this.mPrefProxy.setBoolean(PREF_KEY.PREF_KEY_SENT_DEFAULT_SMS_FOR_WAVE2_MR, value);
        Log.i(TAG, "setSentDefaultSmsForWave2MR() : " + value);
    }

    /**
     * Returns 0 when no block phrase sync time has been stored.
     */
    public long getLastBlockPhraseSyncTime() {
        long time = this.mPrefProxy.getLong(PREF_KEY.PREF_KEY_LAST_BLOCK_PHRASE_SYNC_TIME, 0);
        a_2.v(time, "getLastBlockPhraseSyncTime : ", TAG);
        return time;
    }

    public boolean hasLastSmsSyncTime() {
        // True only for a stored time above 0; an unset key, 0 or a negative value all give false.
        boolean hasTime = this.mPrefProxy.getLong(PREF_KEY.PREF_LAST_SMS_SYNC_TIME, 0) > 0;
        zt.y("hasLastSmsSyncTime : ", TAG, hasTime);
        return hasTime;
    }

    /**
     * Writes unconditionally with no forward-only check, unlike updateLastSmsSyncTime, so the time
     * can be lowered.
     */
    public void setLastBlockPhraseSyncTime(long time) {
        Log.d(TAG, "setLastBlockPhraseSyncTime, value : " + time);
        this.mPrefProxy.setLong(PREF_KEY.PREF_KEY_LAST_BLOCK_PHRASE_SYNC_TIME, time);
    }
}
