/*
 * Central constants for the companion code: the action, package and permission used to broadcast
 * to the FMM package, intent extra and JSON field names, operation names, numeric result codes,
 * message ids, a second set of data keys and time spans in milliseconds. Nested interfaces group
 * related values, and every member is implicitly public, static and final, so STFJsonModel reads
 * them through a static import. Several names in different groups map to the same string, so two
 * differently named constants can address the same field.
 */
package com.samsung.android.companionapps.stfinder.utils;

@SuppressWarnings("unused")
public interface STFConstant {
    // FMM permission
    String FMM_REQUIRE_PERMISSION = "com.sec.android.permission.DSMLAWMO";

    // Time
    long ONE_MINUTE = 1000 * 60;
    /**
     * ONE_MINUTE is 1000 * 60 = 60000 ms, and the spans are derived from it: TWO_MINUTES 120000,
     * THREE_MINUTES 180000, HALF_MINUTE 30000; TWENTY_SECONDS is 20000 and NORMAL_REQUEST_TIME
     * 1000, all in milliseconds, computed in int and widened to long, which is exact at these
     * sizes.
     */
    long TWO_MINUTES = ONE_MINUTE * 2;
    long THREE_MINUTES = ONE_MINUTE * 3;
    long HALF_MINUTE = ONE_MINUTE / 2;
    long TWENTY_SECONDS = 1000 * 20;
    long NORMAL_REQUEST_TIME = 1000;
    long MILLI_CONVERSION = 1000;

    // FMM
    String ACTION_RESPONSE = "com.samsung.android.fmm.OPERATION_RESPONSE";
    String ACTION_WD_CHANGED = "com.samsung.android.fmm.WD_CHANGED";
    /**
     * Used as the byWhom key of the device-info data object; MsgKeys.BY_WHOM and Key.BY_WHOM hold
     * the same string.
     */
    String KMS_BY_WHOM = "byWhom";

    // FMM Config - Intent message key
	String FMM_CONFIG = "fmmConfig";

    // Intent message key
    String TYPE_WATCH = "watch";
    /**
     * Together with TYPE, OPERATION and UID these name the fields of the JSON envelope built in
     * STFJsonModel; RESULT is also the intent extra that carries the whole serialized envelope,
     * and DATA holds the nested per-operation object.
     */
    String STATUS = "status";
    String RESULT = "result";
    String RESULT_CODE = "result_code";
    String DATA = "data";

    /**
     * Extras added to each outgoing broadcast: the sender's package name and the class name of its
     * FMMRequestReceiver.
     */
    String PLUGIN_PACKAGE = "plugin_package";
    String PLUGIN_RECEIVER = "plugin_receiver";
    /**
     * SUCCESS or FAIL becomes the envelope's result value, depending on whether setResultCode was
     * ever called on the model.
     */
    String SUCCESS = "success";
    String FAIL = "fail";
    String UNKNOWN = "unknown";
    String IS_CONNECTED = "isConnected";
    String UID = "uid";
    String LAST_UPDATED_TIME = "last_updated_time";
    enum BatteryRequestOperations {
        CONNECTION_CHECK,
        ST_APP_REQUEST
    }

    /**
     * PREV_CONNECTION_TYPE is written only in a CONNECTION report whose device is disconnected.
     */
    String PREV_CONNECTION_TYPE = "prev_connection_type";
    String CONNECTION_TYPE = "connection_type";
    String TRANSPORT_SCS = "TRANSPORT_SCS";
    String TRANSPORT_BT = "TRANSPORT_BT";
    String TRANSPORT_UNKNOWN = "TRANSPORT_UNKNOWN";

    String IS_RINGING = "is_ringing";

    String REACTIVATION_LOCK_STATUS = "reactivation_lock_status";
    String REMOTE_LOCK_STATUS = "remote_lock_status";
    String LOCKED = "locked";
    String UNLOCKED = "unlocked";

    // Intent - FMM - Operation Type
    interface Operation {
        /**
         * Each value goes into the envelope's operation field and is also handed to
         * STFUtils.getIntentString to choose the broadcast action, so changing one changes both.
         */
        String RING = "RING";
        String RING_STATUS = "RINGSTATUS";
        String LOCATION = "LOCATION";
        String LOCK = "LOCK";
        String REMOVE = "REMOVE";
        String CONNECTION = "CONNECTION";
        String CONNECTION_CHECK = "CONNECTIONCHECK";
        String WIPEOUT = "WIPEOUT";
        String GET_DEVICE_INFO = "GET_DEVICE_INFO";
        /**
         * The wire string is "SET_DEVICE_INFO", which is also what the supported-operation list
         * reports for the config feature.
         */
        String SET_FMM_GEAR_CONFIG = "SET_DEVICE_INFO";
		String STAPP_BATTERY_REQUEST = "STAPP_BATTERY_REQ";
        String REACTIVATION_LOCK = "RL";

        String[] WD_CHANGED_OPERATIONS = {REMOVE, CONNECTION, RING_STATUS};
    }

    interface ResultCode {
        /**
         * SUCCESS is every model's starting code. In STFJsonModel, DUPLICATE_REQUEST keeps the
         * pending-request mark after a broadcast, and DEVICE_DISCONNECTED or UNKNOWN leave the
         * location fields out of a location reply.
         */
        int SUCCESS = 0;
        int PASSCODE_MISMATCH = 1001;
        int DEVICE_DISCONNECTED = 1;
        int TIMEOUT = 2;
        int DUPLICATE_REQUEST = 3;
        int UNKNOWN = 4;
        int DURING_CALL = 2000;
        int NOT_SUPPORT_OFFLINE_FINDING = 3000;
        int GEAR_LOCKED = 1000;
        int KIDS_MODE_ENABLED = 1001;
    }

    // Intent - FMM - Result Message Key
    interface MsgKeys {
        String SW_VERSION = "swVersion";
        String MODEL_NUMBER = "modelNumber";
        String BATTERY_LEVEL = "batteryLevel";
        String SERIAL_NUMBER = "serial_number";
        String SUPPORT_LIST = "supportOprtList";
        String LOC_VACCURACY = "verticalUncertainty";
        String LOC_HACCURACY = "horizontalUncertainty";
        String DEVICE_ID = "deviceId";
        String MSG_ID = "msg_id";
        String MSG_TYPE = "type";
        String REASON = "reason";
        String ALIAS_NAME = "aliasName";
        String CONNECTED_TYPE = "connectedType";
        String PHONE_ADDRESS = "phoneAddress";
        String IS_DEVICE_LOCKED = "isDeviceLocked";
        String PRODUCT_CODE = "product_code";
        String IS_KIDS_MODE = "isKidsMode";
        String RESULT = "result";
        String BY_WHOM = "byWhom";
        String DATA = "data";

        /**
         * The wipeout keys use "msgId" and "msgType", not the "msg_id" of MSG_ID, and
         * WIPEOUT_RESET_TYPE shares "type" with MSG_TYPE.
         */
        String WIPEOUT_MSGID = "msgId";
        String WIPEOUT_MSG_TYPE = "msgType";
        String WIPEOUT_RESET_TYPE = "type";
    }

    // Intent - message id
    interface MsgId {
        //Common
        String STF_GET_DEVICEINFO_REQ = "stf_get_devinfo_req";
        /**
         * Most ids come in _req/_rsp pairs; STF_WIPEOUT_REQ (plain "reset"), STF_FINISH_ALERT_REQ,
         * STF_UNLOCKDEVICE_REQ and STF_BT_ALIAS_NAME have no response partner in this group.
         */
        String STF_GET_DEVICEINFO_RES = "stf_get_devinfo_rsp";
        String STF_UPDATE_INFO_REQ = "stf_set_devinfo_req";
        String STF_UPDATE_INFO_RSP = "stf_set_devinfo_rsp";
        String STF_WIPEOUT_REQ = "reset";

        String STF_CONNECTED_TYPE_REQ = "stf_connected_req";
        String STF_CONNECTED_TYPE_RSP = "stf_connected_rsp";
        String STF_BATTERY_REQ = "stf_battery_req";
        String STF_BATTERY_RSP = "stf_battery_rsp";

        String STF_START_ALERT_REQ = "stf_startalert_req";
        String STF_START_ALERT_RSP = "stf_startalert_rsp";
        String STF_STOP_ALERT_REQ = "stf_stopalert_req";
        String STF_STOP_ALERT_RSP = "stf_stopalert_rsp";
        String STF_FINISH_ALERT_REQ = "stf_finishalert_req";

        String STF_GET_LOCATION_REQ = "stf_get_location_req";
        String STF_GET_LOCATION_RSP = "stf_get_location_rsp";

        String STF_BT_ALIAS_NAME = "stf_bt_alias_name";

        String STF_LOCKDEVICE_REQ = "stf_lockdevice_req";
        String STF_LOCKDEVICE_RSP = "stf_lockdevice_rsp";
        String STF_UNLOCKDEVICE_REQ = "stf_unlockdevice_req";

        String STF_OOBE_REQ = "stf_oobe_req";
        String STF_OOBE_RSP = "stf_oobe_rsp";
    }

    interface ConnectionType {
        /**
         * Numeric connection types 0, 1 and 2, kept separate from the TRANSPORT_* name strings at
         * the top level.
         */
        int TRANSPORT_BT = 0;
        int TRANSPORT_SCS = 1;
        int TRANSPORT_UNKNOWN = 2;
    }

    String FMM_PACKAGE = "com.samsung.android.fmm";
    String LONGITUDE = "longitude";
    String LATITUDE = "latitude";
    String LOCATION_PROVIDER = "location_provider";
    /**
     * A Location rebuilt from stored data reports provider "last"; "gear" is only its initial
     * provider and is replaced at once.
     */
    String LAST_LOCATION_PROVIDER = "last";
    String GEAR_LOCATION_PROVIDER = "gear";
    String LOCATION_TIME = "location_time";
    /**
     * Same strings as MsgKeys.LOC_VACCURACY and LOC_HACCURACY; location replies write their
     * accuracies under these names.
     */
    String VERTICAL_UNCERTAINTY = "verticalUncertainty";
    String HORIZONTAL_UNCRTAINTY = "horizontalUncertainty";
    String MESSAGE = "message";
    /**
     * These, with REGISTER_DATE, BATTERY, FIRMWARE_VERSION, SUPPORT_OPTION_LIST and
     * FIRST_TIME_CONNECT, are field names of the GET_DEVICE_INFO data object.
     */
    String NICKNAME = "nickname";
    String MODEL_NAME = "model_name";
    String MODEL_NUMBER = "model_number";
    String SERIAL_NUMBER = "serial_number";
    String PRODUCT_CODE = "product_code";
    String REGISTER_DATE = "regDate";
    String BATTERY = "battery";
    String FIRMWARE_VERSION = "fwVer";
    String SUPPORT_OPTION_LIST = "supportOprtList";
    String FIRST_TIME_CONNECT = "firstTimeConnect";
    String IS_KIDS_MODE = "is_kids_mode";
    String SYSTEM_OOBE_VALUE = "system_oobe_value";


    interface Key {
        /**
         * Some values coincide with top-level keys (model_name, model_number, serial_number,
         * product_code) while others differ, e.g. BATTERY_LEVEL is "battery_level" against BATTERY
         * "battery".
         */
        String DEVICE_NAME = "device_name";
        String MODEL_NAME = "model_name";
        String MODEL_NUMBER = "model_number";

        String SERIAL_NUMBER = "serial_number";
        String PRODUCT_CODE = "product_code";
        String SOFTWARE_VERSION = "software_version";
        String REGISTERED_DATE = "registered_date";
        String BATTERY_LEVEL = "battery_level";
        String BATTERY_LEVEL_SAVED_TIME = "battery_level_saved_time";
        String REMOTE_LOCK_STATUS = "remote_lock";
        String REMOTE_LOCK_MESSAGE = "remote_lock_message";
        String REMOTE_LOCK_PASSCODE = "remote_lock_passcode";
        String REACTIVATION_LOCK_ACTION = "reactivation_lock_action";

        String SUPPORT_FEATURE_WIPEOUT = "stf.support.wipeout";
        String SUPPORT_FEATURE_LOCATION = "stf.support.gps";
        String SUPPORT_FEATURE_REMOTE_LOCK = "stf.support.fmg.remotelock";
        String SUPPORT_FEATURE_RING = "stf.support.speaker";
        String SUPPORT_FEATURE_SET_DEVICE_INFO = "stf.support.setdeviceinfo";

        String IS_OOBE_COMPLETED = "is_oobe_completed";
        String IS_FIRST_TIME_CONNECT = "is_first_time_connect";

        String LAST_CONNECTED_UID = "last_connected_uid";
        String CONNECTED_UID = "connected_uid";

        String BY_WHOM = "byWhom";
    }

    /**
     * Matched as a whole string, e.g. with String.matches, it accepts exactly four ASCII digits:
     * "0427" passes, "427" and "04271" fail.
     */
    String PASSCODE_REG_EX = "[0-9]{4}";
    String PASSCODE = "passcode";
    String TYPE = "type";
    String OPERATION = "operation";
    String PREFIX_SERIAL_NUMBER = "SNID:";
}
