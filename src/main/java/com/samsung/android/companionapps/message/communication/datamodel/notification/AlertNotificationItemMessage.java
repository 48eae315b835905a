/*
 * Builds and parses the JSON payload for the "AlertMessageInd" action. The payload carries a list
 * of alert items plus per-SIM notification, preview and file-transfer auto-accept settings. The
 * constructor takes a snapshot of its arguments, the two SIM statuses from SyncNotiStatus and the
 * preference flags from MessagePreference, and stamps a send id from System.nanoTime(). toJSON
 * writes these fields and then serializes each AlertNotificationItemList, in list order, under
 * "list". fromJSON reads the same keys back and builds fresh item objects from each array element.
 * The SIM2 status and preview keys are written and read only when PhoneDeviceConfig reports a
 * multi-SIM device.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.sync.notification.SyncNotiStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlertNotificationItemMessage implements DataModel {
    /**
     * This is the only public key constant; every other JSON key below is private to this class.
     */
    public static final String SYNC_REASON = "syncReason";
    private static final String ACQUAINTED = "acquainted";
    private static final String GROUP_MESSAGE_ENABLE = "groupMessageEnable";
    /**
     * These are the wire values for the "notiEnable" key: the constructor maps a true flag to 0
     * and a false flag to 2.
     */
    private static final int MESSAGE_NOTI_OFF = 2;
    private static final int MESSAGE_NOTI_ON = 0;
    private static final String MSG_ALERT_ITEMLIST = "list";
    private static final String MSG_COUNT = "count";
    private static final String NOTIFICATION_ENABLE = "notiEnable";
    private static final String NOTIFICATION_MSG_PREVIEW_ENABLE = "notificationMsgPreview";
    private static final String NOTIFICATION_MSG_PREVIEW_ENABLE_SIM2 = "notificationMsgPreviewSim2";
    private static final String NOTIFICATION_STATUS = "notificationStatus";
    private static final String NOTIFICATION_STATUS_SIM2 = "notificationStatusSim2";
    private static final String RCS_FT_AUTO_ACCEPT = "rcsFtAutoAccept";
    private static final String RCS_FT_AUTO_ACCEPT_SIM2 = "rcsFtAutoAcceptSim2";
    private static final String SEND_ID = "sendId";
    private static final int UNREACHABLE_HM = 1;
    private static final String TAG = "WMP/AlertNotificationItemMessage";
    /**
     * Only the constructor sets this, to a fixed string. toJSON never writes it and fromJSON
     * leaves it unchanged.
     */
    private String mMsgId;
    /**
     * The constructor takes this from the list size. fromJSON reads it from "count" separately
     * from the parsed array, so the two values can differ.
     */
    private int mMsgCount;
    private List<AlertNotificationItemList> mMsgAlertList;
    private Boolean mAcquainted;
    private Integer mSyncReason;
    /**
     * The constructor stamps this with System.nanoTime(), a monotonic counter rather than
     * wall-clock time. fromJSON replaces it with the sender's value.
     */
    private long mSendId;
    private int mNotificationStatus;
    private int mNotificationStatusSim2;
    /**
     * The constructor overwrites these initial values. The true defaults for the preview and
     * auto-accept flags match the fallbacks fromJSON uses when those optional keys are absent.
     */
    private boolean mNotificationMsgPreview = true;
    private boolean mNotificationMsgPreviewSim2 = true;
    private int mNotificationEnable = MESSAGE_NOTI_ON;
    /**
     * The constructor does not set this field. It stays false unless setGroupMmsEnable or fromJSON
     * changes it.
     */
    private boolean mGroupMmsEnable = false;
    private boolean mRcsFtAutoAccept = true;
    private boolean mRcsFtAutoAcceptSim2 = true;


    /**
     * Constructor
     *
     * @param msgAlertList Message list
     * @param acquainted   Acquaintance with phone
     * @param syncReason   Sync reason
     */
    public AlertNotificationItemMessage(List<AlertNotificationItemList> msgAlertList,
                                        boolean acquainted, int syncReason,
                                        boolean notificationEnable,
                                        SyncNotiStatus syncNotiStatus) {

        mMsgId = "noti-received-ind";
        // A null msgAlertList throws NullPointerException here, before any field is copied.
        mMsgCount = msgAlertList.size();
        // The items go into a new list, so adding to or removing from the caller's list later does
        // not change this message.
        mMsgAlertList = new ArrayList<>();
        mMsgAlertList.addAll(msgAlertList);
        mAcquainted = acquainted;
        mSyncReason = syncReason;
        mSendId = System.nanoTime();

        mNotificationStatus = syncNotiStatus.getNotificationStatusSim1();
        Log.i(TAG, "notification sim1 status = " + mNotificationStatus);

        // Set notification status of sim2.
        mNotificationStatusSim2 = syncNotiStatus.getNotificationStatusSim2();
        Log.i(TAG, "notification sim2 status = " + mNotificationStatusSim2);

        // Preference index 0 selects SIM1 and index 1 selects SIM2, matching the log labels.
        mNotificationMsgPreview = MessagePreference.getNotificationMsgPreview(
                MessageCompanion.getContext(),
                0);
        Log.i(TAG, "notification msg preview sim1 enable = " + mNotificationMsgPreview);

        mNotificationMsgPreviewSim2 = MessagePreference.getNotificationMsgPreview(
                MessageCompanion.getContext(),
                1);
        Log.i(TAG, "notification msg preview sim2 enable = " + mNotificationMsgPreviewSim2);

        // For example, notificationEnable == false stores 2 (MESSAGE_NOTI_OFF) and true stores 0.
        mNotificationEnable = notificationEnable ? MESSAGE_NOTI_ON : MESSAGE_NOTI_OFF;
        Log.i(TAG, "notification enable = " + mNotificationEnable);

        mRcsFtAutoAccept = MessagePreference.getRcsFtAutoAccept(MessageCompanion.getContext());
        Log.i(TAG, "RcsFtAutoAccept enable = " + mRcsFtAutoAccept);

        // Without dual registration support, SIM2 reuses the SIM1 value instead of reading a
        // second preference.
        mRcsFtAutoAcceptSim2 = RcsFeature.isDualRcsRegiSupported() ?
                MessagePreference.getRcsFtAutoAccept(MessageCompanion.getContext(), 1) :
                mRcsFtAutoAccept;
        Log.i(TAG, "RcsFtAutoAcceptSim2 enable = " + mRcsFtAutoAcceptSim2);
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);
        mMsgCount = root.getInt(MSG_COUNT);
        mAcquainted = root.getBoolean(ACQUAINTED);
        mSyncReason = root.getInt(SYNC_REASON);
        mSendId = root.getLong(SEND_ID);
        mNotificationStatus = root.getInt(NOTIFICATION_STATUS);
        mNotificationMsgPreview = root.optBoolean(NOTIFICATION_MSG_PREVIEW_ENABLE, true);
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            mNotificationStatusSim2 = root.getInt(NOTIFICATION_STATUS_SIM2);
            mNotificationMsgPreviewSim2 = root.optBoolean(NOTIFICATION_MSG_PREVIEW_ENABLE_SIM2, true);
        }
        mNotificationEnable = root.getInt(NOTIFICATION_ENABLE);
        mGroupMmsEnable = root.getBoolean(GROUP_MESSAGE_ENABLE);

        // The parsed items replace the whole list. Each element is turned back into a string
        // because AlertNotificationItemList.fromJSON takes a string.
        JSONArray array = root.getJSONArray(MSG_ALERT_ITEMLIST);
        mMsgAlertList = new ArrayList<>();
        for (int i = 0, len = array.length(); i < len; ++i) {
            JSONObject item = array.getJSONObject(i);
            AlertNotificationItemList parser =
                    new AlertNotificationItemList();
            parser.fromJSON(item.toString());
            mMsgAlertList.add(parser);
        }

        // Unlike the SIM2 status, both auto-accept keys are read whether or not the device is
        // multi-SIM.
        mRcsFtAutoAccept = root.optBoolean(RCS_FT_AUTO_ACCEPT, true);
        mRcsFtAutoAcceptSim2 = root.optBoolean(RCS_FT_AUTO_ACCEPT_SIM2, true);
    }

    /**
     * This unboxes mAcquainted, which the constructor always sets, so it is non-null for any
     * instance.
     */
    public boolean getAcquainted() {
        return mAcquainted;
    }

    @Override
    public String getAction() {
        return "AlertMessageInd";
    }

    public List<AlertNotificationItemList> getMsgAlertList() {
        return mMsgAlertList;
    }

    public int getMsgCount() {
        return mMsgCount;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public int getNotificationStatus() {
        return mNotificationStatus;
    }

    /**
     * This returns the same value as getSendId.
     */
    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    public long getSendId() {
        return mSendId;
    }

    public int getSyncReason() {
        return mSyncReason;
    }

    public void setGroupMmsEnable(boolean groupMmsEnable) {
        mGroupMmsEnable = groupMmsEnable;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();

        root.put("action", getAction());
        root.put(MSG_COUNT, mMsgCount);
        root.put(ACQUAINTED, mAcquainted);
        root.put(SYNC_REASON, mSyncReason);
        root.put(SEND_ID, mSendId);

        root.put(NOTIFICATION_STATUS, mNotificationStatus);
        root.put(NOTIFICATION_MSG_PREVIEW_ENABLE, mNotificationMsgPreview);
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            root.put(NOTIFICATION_STATUS_SIM2, mNotificationStatusSim2);
            root.put(NOTIFICATION_MSG_PREVIEW_ENABLE_SIM2, mNotificationMsgPreviewSim2);
        }
        root.put(NOTIFICATION_ENABLE, mNotificationEnable);
        root.put(GROUP_MESSAGE_ENABLE, mGroupMmsEnable);
        // Both auto-accept keys are always written, so the payload has them even on single-SIM
        // devices.
        root.put(RCS_FT_AUTO_ACCEPT, mRcsFtAutoAccept);
        root.put(RCS_FT_AUTO_ACCEPT_SIM2, mRcsFtAutoAcceptSim2);

        JSONArray array = new JSONArray();
        // Item order in the array matches mMsgAlertList order.
        for (AlertNotificationItemList message : mMsgAlertList) {
            array.put(message.toJSON());
        }
        root.put(MSG_ALERT_ITEMLIST, array);

        return root;
    }
}
