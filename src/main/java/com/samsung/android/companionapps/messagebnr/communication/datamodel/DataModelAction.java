/*
 * Defines the action strings. The models return these from getAction, and most of them also write
 * the value under the "action" key in toJSON. The strings fall into groups: connection and Wi-Fi
 * Direct setup, message content and settings, watch and file events, and restore request and
 * response.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

public interface DataModelAction {
    String ACTION_ACK_STATUS_DATA_MODEL = "AckStatusDataModel";
    String ACTION_WIFI_DIRECT_REQUEST_DATA_MODEL = "WifiDirectRequestDataModel";
    String ACTION_WIFI_DIRECT_SERVER_DATA_MODEL = "WifiDirectServerDataModel";
    String ACTION_WIFI_DIRECT_READY_DATA_MODEL = "WifiDirectReadyDataModel";
    String ACTION_PHONE_SWITCHING = "PhoneSwitching";

    String ACTION_MESSAGE_JSON_DATA_MODEL = "MessageJsonDataModel";
    String ACTION_MESSAGE_DELETE_DATA_MODEL = "MessageDeleteDataModel";
    String ACTION_MESSAGE_SYNC_DATA_MODEL = "MessageSyncDataModel";
    String ACTION_MESSAGE_SETTING = "MessageSetting";

    String ACTION_WATCH_CONNECTED_DATA_MODEL = "WatchConnectDataModel";
    String ACTION_FILE_SEND_ATTACHMENT = "FileSendAttachment";

    String ACTION_MESSAGE_RESTORE_REQUEST = "MessageRestoreRequest";
    String ACTION_MESSAGE_RESTORE_RESPONSE = "MessageRestoreResponse";
}
