/*
 * Declares the contract the message models here follow: fromJSON fills fields from JSON text,
 * toJSON builds the object that is sent, getAction names the message type, and getRetrySendId
 * gives the send id used for retries or DO_NOT_RETRY_MODEL. It also holds the shared key names and
 * the action strings that tag each message. Models that have an action write it under KEY_ACTION
 * from getAction, so these strings must match exactly what the receiving side parses.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public interface DataModel {

    /**
     * Sentinel that getRetrySendId returns for models with no retry id. Interface fields are
     * implicitly public, static and final, so the missing modifiers change nothing.
     */
    static final long DO_NOT_RETRY_MODEL = -1;

    //KEY
    public static final String KEY_ACTION = "action";
    /**
     * DefaultSmsApplicationRequest and InitialSyncTimeInd declare their own KEY_SEND_ID with the
     * same value, which hides this one inside those classes.
     */
    public static final String KEY_SEND_ID = "sendId";


    static final String ACTION_NOTIFICATION_UPDATE_LIST = "NotificationUpdatedList";
    /**
     * This constant and ACTION_NOTIFICATION_CHECKED_MESSAGE share the value "UpdateMessageInd", so
     * the string alone does not tell the two apart.
     */
    static final String ACTION_NOTIFICATION_UPDATE_LIST_REQUEST = "UpdateMessageInd";
    public static final String ACTION_NOTIFICATION_CHECKED_PARAM = "NotificationCheckedParam";
    public static final String ACTION_NOTIFICATION_CHECKED_MESSAGE = "UpdateMessageInd";
    public static final String ACTION_NOTIFICATION_ACK_STATUS = "AckStatus";
    public static final String ACTION_NOTIFY_NOTI_CLEAR_UPDATE = "NotiClearInd";
    public static final String ACTION_SHOW_ON_DEVICE_IND = "ShowOnDeviceInd";
    public static final String ACTION_VIEW_ON_DEVICE_IND = "ViewOnDeviceInd";
    public static final String ACTION_PHONE_NUMBER_LIST = "PhoneNumberList";
    public static final String ACTION_REQUEST_CAPABILITY = "RequestCapability";
    public static final String ACTION_REQUEST_SEND_MMS = "SendMmsMessageReq";
    public static final String ACTION_REQUEST_SEND_RCS = "SendRcsMessageReq";
    public static final String ACTION_REFERENCE_DATA = "ReferenceData";
    public static final String ACTION_CURRENT_NOTI_LIST_IND = "CurrentNotiListInd";
    public static final String ACTION_DB_SYNC_DONE_IND = "DbSyncDoneInd";
    /**
     * Unlike most action values, this one starts with a lower-case letter, as does ACTION_SLIDE;
     * string equality is case-sensitive, so the case is part of the value.
     */
    public static final String ACTION_SEND_RETRY_MESSAGE = "sendRetryMessage";
    public static final String ACTION_ALERTNOTIFICATION_ITEM_MESSAGE = "AlertMessageInd";
    public static final String ACTION_ALERTNOTIFICATION_ITEM_LIST = "AlertNotificationItemList";
    public static final String ACTION_SAVE_IMAGE_ITEM_LIST = "SaveImageItemList";
    public static final String ACTION_SAVE_IMAGE_TO_GALLERY = "SaveImageReq";
    public static final String ACTION_STORE_GEAR_ITEM_MESSAGE = "StoreMessageReq";
    public static final String ACTION_STORE_GEAR_ITEM_LIST = "StoreGearItemList";
    public static final String ACTION_FILE_PATH_REQUEST = "FilePathReq";
    public static final String ACTION_FILE_PATH_RESPONSE = "FilePathRsp";
    public static final String ACTION_FILE_TRANSFER_REQUEST = "RequestFileTransferInd";
    public static final String ACTION_SEND_MESSAGE = "SendMessageReq";

    public static final String ACTION_RESPOND_MESSAGE_STATUS = "SendMessageRsp";
    public static final String ACTION_RESPOND_SAVE_IMAGE_STATUS = "SaveImageRsp";
    public static final String ACTION_ATTACHMENT = "AttachmentList";
    public static final String ACTION_RESET_MSG_IND = "ResetMsgInd";

    public static final String ACTION_STORE_MESSAGE_RESULT = "StoreMessageResult";
    public static final String ACTION_MULTISIM_INFO_IND = "MultiSimInfoInd";
    public static final String ACTION_MULTISIM_INFO_LIST = "MultiSimInfoList";
    public static final String ACTION_INIT_SYNC_TIME = "InitialSyncTimeInd";
    public static final String ACTION_SUPPORT_FEATURES_RESPOND = "SupportFeaturesInd";
    public static final String ACTION_SUPPORT_SIM_FEATURE_IND = "SupportSimFeaturesInd";
    public static final String ACTION_RESPOND_STORE_MESSAGE_STATUS = "StoreMessageRsp";
    public static final String ACTION_FILE_LIST_IN_SLIDE = "FileListInSlide";
    public static final String ACTION_DELETED_MESSAGE_LIST_IND = "DeletedMessageListInd";
    public static final String ACTION_STOP_CMAS_ALERT_IND = "StopCmasAlertInd";
    public static final String ACTION_RCS_FILE_LIST = "RcsFileList";
    public static final String ACTION_ALLOW_PERMISSION_IND = "AllowPermissionInd";
    public static final String ACTION_DEFAULT_SMS_APPLICATION_REQUEST = "DefaultSmsApplicationInd";
    public static final String ACTION_CHANGE_SMS_APPLICATION_IND = "ChangeSmsApplicationInd";
    public static final String ACTION_FILE_TRANSFER_NOTI = "FileTransferReadyReq";
    public static final String ACTION_FILE_TRANSFER_READY = "FileTransferReadyRsp";
    public static final String ACTION_ENABLE_CHANNELS = "EnabledChannelsInd";
    public static final String ACTION_RCS_GROUP_INFO_IND = "RcsGroupInfoInd";
    public static final String ACTION_BLOCK_PHRASE_SYNC_IND = "BlockPhraseSyncInd";
    public static final String ACTION_ATTACH_EVENT_REQUEST = "PeerAttachedInd";
    public static final String ACTION_ATTACH_INFO = "NotificationAttachInfo";
    public static final String ACTION_SLIDE = "slide";
    public static final String ACTION_SLIDE_INFO = "SlideDetails";
    public static final String ACTION_PEER_CONNECTED = "PeerConnectedInd";

    /**
     * Request and response pair that sits beside ACTION_RESET_MSG_IND; all three have distinct
     * values.
     */
    public static final String ACTION_RESET_MSG_REQ = "ResetMsgReq";
    public static final String ACTION_RESET_MSG_RSP = "ResetMsgRsp";

    /**
     * Overwrites the model's fields from JSON text and throws JSONException on text it cannot use.
     */
    void fromJSON(String jsonString) throws JSONException;

    String getAction();

    /**
     * Send id that identifies this message for retry handling, or DO_NOT_RETRY_MODEL.
     */
    long getRetrySendId();

    /**
     * Builds the JSON object to send; it may return null, as EnabledChannelsInd does.
     */
    JSONObject toJSON() throws JSONException;
}
