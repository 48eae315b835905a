/*
 * Names the JSON keys and message-type codes of the watch message protocol. MessageExecutor reads
 * msgId, deviceId and data, and the type codes are the digit strings "0" to "4".
 */
package com.samsung.android.companionapps.softwareupdate.message;

public interface MessageDefinition {
    String KEY_DATA = "data";
    String KEY_DEVICE_ID = "deviceId";
    String KEY_MSG_ID = "msgId";
    String KEY_MSG_TYPE = "msgType";
    String KEY_REASON = "reason";
    String KEY_RESULT = "result";

    String MSG_TYPE_EXCHANGE = "2";
    String MSG_TYPE_GET = "0";
    String MSG_TYPE_NOTI = "4";
    String MSG_TYPE_RESPONSE = "3";
    String MSG_TYPE_SET = "1";
}
