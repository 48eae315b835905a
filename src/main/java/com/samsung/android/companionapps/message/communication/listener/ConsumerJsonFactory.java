/*
 * Turns a JSON message received from a connected device into a Runnable that handles it, chosen by
 * the message's action field. One overload takes the JSON text directly; the other reads it from a
 * received file and passes the file on to the handlers that need it. Both read and log the action
 * through parseRecvJsonString first. They return null for an empty or unknown action; otherwise
 * they construct the handler without running it. ConsumerJsonListener.post skips a null Runnable,
 * so a caller can pass the result straight to it.
 */
package com.samsung.android.companionapps.message.communication.listener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.Logger;
import com.samsung.android.companionapps.message.communication.listener.runnable.AckStatusRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.AllowPermissionRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.AttachedEventRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.BlockPhraseSyncRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.ChangeSmsApplicationRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.DeleteMessageListRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.EnabledChannelsRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.FilePathRequestRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.FileTransferReadyRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.FileTransferRequestRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.MmsSendRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.NotificationClearRequestRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.NotificationUpdateRequestRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.RcsSendRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.RequestCapabilityRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.ResetMessageResponseRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.SaveImageGearItemRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.SendMessageRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.ShowOnDeviceRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.StoreMmsGearItemRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.StoreSmsGearItemRunnable;
import com.samsung.android.companionapps.message.communication.listener.runnable.ViewOnDeviceRunnable;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerJsonFactory {
    private static final String TAG = "WMP/ConsumerJsonFactory";
    private static final String TAG_RECV = "WMP/RECV";

    /**
     * Maps each action that may arrive as plain JSON text to its handler. Most handlers receive
     * the context, the raw JSON and the device id, while a few take only some of these.
     */
    public static Runnable createRunnable(Context context, String jsonString, String deviceId) {
        String action = parseRecvJsonString(jsonString, deviceId);
        // parseRecvJsonString returns null for unparsable JSON or a missing action, and may return
        // an empty string. This check must come before the switch, because switching on a null
        // String throws NullPointerException.
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "Invalid action : " + action);
            return null;
        }
        Log.i(TAG, "Gear Request - " + action);
        switch (action) {
            case "AckStatus":
                return new AckStatusRunnable(context, jsonString, deviceId);
            case "FileTransferReadyReq":
                return new FileTransferReadyRunnable(jsonString);
            case "NotiClearInd":
                return new NotificationClearRequestRunnable(context, jsonString, deviceId);
            case "FilePathReq":
                return new FilePathRequestRunnable(context, jsonString, deviceId);
            case "ChangeSmsApplicationInd":
                return new ChangeSmsApplicationRunnable(context, deviceId);
            case "DeletedMessageListInd":
                return new DeleteMessageListRunnable(context, jsonString, deviceId);
            case "BlockPhraseSyncInd":
                return new BlockPhraseSyncRunnable(context, jsonString, deviceId);
            case "SendMessageReq":
                return new SendMessageRunnable(context, jsonString, deviceId);
            case "ViewOnDeviceInd":
                return new ViewOnDeviceRunnable(context, jsonString);
            case "AllowPermissionInd":
                return new AllowPermissionRunnable(context);
            case "PeerAttachedInd":
                return new AttachedEventRunnable(context, jsonString, deviceId);
            // Capability requests are served only if at least one of the two features is enabled;
            // with both off, the request yields null and is dropped.
            case "RequestCapability":
                if (!Feature.isEnableOGCReply() && !Feature.supportOneToOneRcsSend(context)) {
                    return null;
                }
                return new RequestCapabilityRunnable(context, jsonString, deviceId);
            case "RequestFileTransferInd":
                return new FileTransferRequestRunnable(context, jsonString, deviceId);
            case "UpdateMessageInd":
                return new NotificationUpdateRequestRunnable(context, jsonString, deviceId);
            case "StoreMessageReq":
                return new StoreSmsGearItemRunnable(context, jsonString, deviceId);
            case "ResetMsgRsp":
                return new ResetMessageResponseRunnable(context, jsonString, deviceId);
            case "ShowOnDeviceInd":
                return new ShowOnDeviceRunnable(context, jsonString);
            case "EnabledChannelsInd":
                return new EnabledChannelsRunnable(context, jsonString, deviceId);
            // Unknown actions end here and produce no handler, and so do actions such as
            // SaveImageReq that this overload does not handle.
            default:
                Log.e(TAG, "***********************");
                Log.e(TAG, "received invalid action");
                Log.e(TAG, "***********************");
                return null;
        }
    }

    /**
     * Handles a message delivered as a file: the file's text is the JSON, and the File itself goes
     * to the handlers that work on its content.
     */
    public static Runnable createRunnable(Context context, File jsonFile, String deviceId) {
        String jsonString = FileUtils.readAsStringFromFile(jsonFile);
        // An empty string from readAsStringFromFile stops here, before any parsing, and yields
        // null.
        if (TextUtils.isEmpty(jsonString)) {
            Log.e(TAG, "receiveFile() jsonString is empty!");
            return null;
        }
        String action = parseRecvJsonString(jsonString, deviceId);
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "Invalid action : " + action);
            return null;
        }
        Log.i(TAG, "Gear Request - " + action);
        // An action can map to a different handler than in the string overload. StoreMessageReq
        // becomes an MMS store here but an SMS store there, and SendMessageReq splits into an RCS
        // or an MMS send.
        switch (action) {
            case "FileTransferReadyReq":
                return new FileTransferReadyRunnable(jsonString);
            case "SaveImageReq":
                return new SaveImageGearItemRunnable(context, jsonString, jsonFile, deviceId);
            case "SendMessageReq":
                // For example, type "FT" with one of the features enabled picks RcsSendRunnable,
                // while type "mms" or no type falls through to MmsSendRunnable.
                if (isRcsMessage(context, jsonString)) {
                    return new RcsSendRunnable(context, jsonString, jsonFile, deviceId);
                }
                return new MmsSendRunnable(jsonString, jsonFile, deviceId);
            case "StoreMessageReq":
                return new StoreMmsGearItemRunnable(context, jsonString, jsonFile, deviceId);
            default:
                Log.e(TAG, "***********************");
                Log.e(TAG, "received invalid action");
                Log.e(TAG, "***********************");
                return null;
        }
    }

    /**
     * Decides whether a SendMessageReq file carries an RCS message. It returns false unless one of
     * the two features also checked for capability requests is enabled, and then true only for a
     * type of chat or ft in any letter case.
     */
    private static boolean isRcsMessage(Context context, String jsonString) {
        if (!Feature.isEnableOGCReply() && !Feature.supportOneToOneRcsSend(context)) {
            return false;
        }
        try {
            String type = new JSONObject(jsonString).optString("type");
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if (!"chat".equalsIgnoreCase(type)) {
                if (!"ft".equalsIgnoreCase(type)) {
                    return false;
                }
            }
            Log.d(TAG, "It's rcs message, type : " + type);
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "Error : " + e.getMessage());
            return false;
        }
    }

    /**
     * Parses the JSON once to pull out the action, and writes a receive log line with the action,
     * the sendId (-1 when absent) and the device id. A parse error is logged and turned into null.
     */
    private static String parseRecvJsonString(String jsonString, String deviceId) {
        try {
            JSONObject object = new JSONObject(jsonString);
            // With null as the fallback, a missing action returns null rather than an empty
            // string.
            String action = object.optString("action", null);
            Logger.f(TAG_RECV, "ACTION : " + action + ", SEND_ID : " + object.optLong("sendId", -1) + ", DEVICE : " + deviceId);
            return action;
        } catch (JSONException e) {
            Log.e(TAG, "Error : " + e.getMessage());
            return null;
        }
    }
}
