/*
 * Describes each companion message as an enum constant that holds its wire id and an ordered list
 * of "type name" parameter strings, and converts between those schemas and org.json objects.
 * toJSON writes the wire id under "msgId" and then pairs each schema entry with the argument at
 * the same index. The schema-aware fromJSON reads one named field back, using the entry's type
 * token to choose the typed getter. The other helpers work on raw text or objects with no schema:
 * getMsgId pulls the wire id out of a received string, and getEnumName turns such an id into a
 * constant name. All of JSONUtil's methods are static and share only the constant schema table, so
 * they need no call order. The methods that parse or read JSON catch JSONException and report
 * failure as null, an empty string or a partly filled object.
 */
package com.samsung.android.companionservice.jsonmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.log.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringFormatter;

/**
 * Utility to get information from JSON message.
 */
public class JSONUtil {

    /**
     * Key under which toJSON writes the wire id and from which getMsgId reads it. A schema
     * parameter with this same name, as in MGR_EDIT_WIDGETS_REQ, writes to the same key.
     */
    public static final String MSG_ID = "msgId";
    /**
     * Key "deviceId" with a capital I. Only MGR_CAPABILITY_EXCHANGE_REQ builds its entry from this
     * constant, while the other schemas spell the key "deviceid" in lower case. JSON keys are
     * matched case-sensitively, so these are two distinct fields.
     */
    public static final String MSG_DEVICE_ID = "deviceId";
    /**
     * Key "data". Schemas that attach it to a type token give it a different type per message:
     * String in MGR_APPS_ORDER_RES, JSONArray in MGR_WATCH_GALLERY_SYNC_REQ and JSONObject in
     * MGR_APP_NEW_USER_AGREEMENT_REQ. How fromJSON reads it therefore depends on the constant
     * passed in.
     */
    public static final String MSG_DATA = "data";
    /**
     * Same text as the "from" parameter of MGR_APP_MESSAGE_DELIVERY_REQ, whose schema writes the
     * name as a literal.
     */
    public static final String MSG_FROM = "from";
    /**
     * Same text as the "to" parameter of MGR_APP_MESSAGE_DELIVERY_RES, which also writes the name
     * as a literal.
     */
    public static final String MSG_TO = "to";
    public static final String MSG_JSON_ARRAY_DATA = "json_array_data";

    /**
     * Evaluates to "JSONUtil" and is used as the tag for every error line logged here.
     */
    private static final String TAG = JSONUtil.class.getSimpleName();

    /**
     * Index of the type token after a schema entry such as "int reason" is split on a single
     * space. fromJSON compares it against the exact spellings String, int, boolean, long, double
     * and JSONArray.
     */
    private static final int MESSAGE_PARAM_TYPE = 0;
    /**
     * Index of the field name in the same split. Both conversion directions use it as the JSON
     * key, so it must be the second space-separated token of the entry.
     */
    private static final int MESSAGE_PARAM_NAME = 1;

    /**
     * Returns message as JSON type from pair of parameter type and parameter name.
     * @param msg message object containing message Id.
     * @param objects values for the parameter.
     * @return message as JSON type.
     */
    public static JSONObject toJSON(HMMessage msg, Object... objects) {

        // Filled field by field and returned even when an exception stops the loop. A caller may
        // therefore get back only msgId plus the fields written before the failure.
        JSONObject retJson = new JSONObject();
        String[] params;

        try {
            // The constant's schema in declaration order; that order decides which positional
            // argument belongs to which key.
            params = msg.getParams();

            // Written before any parameter, so the wire id is present even when the loop fails at
            // its first entry or the schema is empty.
            retJson.put(MSG_ID, msg.getMsgId());
            // Bounded by the schema length, not by objects.length. Extra arguments are ignored.
            // Too few make objects[i] throw ArrayIndexOutOfBoundsException, which the catch below
            // turns into a log line and a partial result.
            for (int i = 0; i < params.length; i++) {
                // Only the name token is used here; the type token is never checked, so a value of
                // any class is stored exactly as given.
                String[] message_param = params[i].split(" ");
                // Example: MGR_LOCK_DEVICE_REQ with arguments ("A1", "pin") yields
                // {"msgId":"mgr_lock_device_req","deviceid":"A1","type":"pin"}. JSONObject.put
                // replaces an existing key, removes the key when the value is null, and throws
                // JSONException for a NaN or infinite double.
                retJson.put(message_param[MESSAGE_PARAM_NAME], objects[i]);
            }
        } catch (Exception e) {
            // Catches Exception rather than only JSONException, so index errors from a short
            // argument list also end here. msg is dereferenced again in this handler, so this
            // method needs a non-null msg.
            Log.e(TAG, "Exception at prepareJSON [" + msg.getMsgId() + "]");
            e.printStackTrace();
        }
        return retJson;
    }

    /**
     * Returns object corresponding to returnName from Json. HMMessage object is used to find
     * out the types of the parameters.
     * @param msg message object containing a list of parameters.
     * @param data message in string format.
     * @param returnName value to be found from the message in string format.
     * @return value corresponding to returnName from Json.
     */
    public static Object fromJSON(@Nullable HMMessage msg, String data, String returnName) {

        try {
            // Parses the text and delegates to the schema-aware overload. Its result, null
            // included, is returned directly, so the log below runs only when data is not valid
            // JSON object text.
            return fromJSON(msg, new JSONObject(data), returnName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The null check covers only this log line, which then shows an empty id.
        String msgId = (msg != null) ? msg.getMsgId() : "";
        // Logs the whole raw payload between brackets, so a large or malformed message produces an
        // equally long log line.
        Log.e(TAG, StringFormatter.builderOf("Json [", msgId, "] does not have [", returnName, "] inside [")
                .append(data).append("]").toString());
        return null;
    }

    /**
     * Returns object corresponding to returnName from Json. HMMessage object is used to find
     * out the types of the parameters.
     * @param msg message object containing a list of parameters.
     * @param js JSONObject received as a message.
     * @param returnName value to be found from the message in string format.
     * @return value corresponding to returnName from Json.
     */
    public static Object fromJSON(HMMessage msg, JSONObject js, String returnName) {

        try {
            // Returns the value boxed as String, Integer, Boolean, Long, Double or JSONArray,
            // according to the matching entry. It returns null when the name is not in the schema,
            // the type token is none of those, or the key is missing or cannot be coerced. msg
            // must be non-null, and the schema is scanned afresh on each call.
            String[] params = msg.getParams();
            String[] message_param;

            // Stops at the first entry whose name equals returnName exactly, case included, so
            // "deviceid" and "deviceId" never match each other.
            for (int i = 0; i < params.length; i++) {
                message_param = params[i].split(" ");
                if (message_param[MESSAGE_PARAM_NAME].equals(returnName)) {
                    // The type spelling must match exactly; a token such as "JSONObject" falls
                    // through every branch to the final else.
                    if (message_param[MESSAGE_PARAM_TYPE].equals("String")) {
                        // getString coerces a number or boolean to its text form and throws
                        // JSONException only when the key is absent.
                        return js.getString(returnName);
                    } else if (message_param[MESSAGE_PARAM_TYPE].equals("int")) {
                        // getInt accepts numbers and numeric strings and converts through
                        // intValue. Example: 42.7 or "42.7" both become 42. A non-numeric string
                        // or a boolean throws JSONException, which is caught below.
                        return js.getInt(returnName);
                    } else if (message_param[MESSAGE_PARAM_TYPE].equals("boolean")) {
                        // getBoolean accepts a JSON boolean or the strings "true" and "false" in
                        // any letter case; any other value throws.
                        return js.getBoolean(returnName);
                    } else if (message_param[MESSAGE_PARAM_TYPE].equals("long")) {
                        // Example: MGR_TIME_REQ with js {"t1":"1500"} and returnName "t1" matches
                        // the entry "long t1". getLong coerces the string, and the call returns
                        // Long 1500.
                        return js.getLong(returnName);
                    } else if (message_param[MESSAGE_PARAM_TYPE].equals("double")) {
                        // getDouble reads int, long or numeric-string values and widens them to
                        // double.
                        return js.getDouble(returnName);
                    } else if (message_param[MESSAGE_PARAM_TYPE].equals("JSONArray")) {
                        // No coercion here: the stored value must already be a JSONArray. A string
                        // that merely contains array text throws JSONException.
                        return js.getJSONArray(returnName);
                    } else {
                        // Reached for type tokens without a getter here, such as JSONObject in
                        // MGR_APP_NEW_USER_AGREEMENT_REQ and MGR_ESIM2_ONENUMBER_INFO_REQ. The
                        // lookup ends here without trying later entries.
                        Log.e(TAG, "Json [" + msg.getMsgId() + "] does not have [" + returnName
                                + "]");
                        return null;
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key or a failed coercion lands here. It is logged twice, here and again by
            // the line below, before null is returned.
            Log.e(TAG, "Exception at fromJSON [" + msg.getMsgId() + "]");
            e.printStackTrace();
        }

        // Also reached when no entry carries returnName. Example: every lookup on MGR_NEWS_RES,
        // whose schema is empty, ends here.
        Log.e(TAG, "Json [" + msg.getMsgId() + "] does not have [" + returnName + "]");
        return null;
    }

    /**
     * Returns object corresponding to returnName from a JSONObject.
     * @param msg JSONObject received as data message.
     * @param returnName value to be found from the message in string format.
     * @return value corresponding to returnName from JSONObject, or null if absent.
     */
    public static Object fromJSON(JSONObject msg, String returnName) {

        try {
            // Schema-free read: has() screens out a missing key, so get() does not throw for that
            // case.
            if (msg.has(returnName)) {
                // Returned exactly as the parser stored it, with no coercion, so the caller casts
                // to the class it expects.
                return msg.get(returnName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null means the key is absent; msg itself must be non-null.
        return null;
    }

    /**
     * Returns object corresponding to returnName from a message in string format.
     * @param msg String message received .
     * @param returnName value to be found from the message in string format.
     * @return value corresponding to returnName from the message, or null if absent or unparsable.
     */
    public static Object fromJSON(String msg, String returnName) {

        try {
            // Parses the text anew on every call, so reading several fields this way parses the
            // same payload once per field.
            JSONObject jsonMsg = new JSONObject(msg);
            if (jsonMsg.has(returnName)) {
                // No schema is consulted; the result's class is whatever the parser produced for
                // that value.
                return jsonMsg.get(returnName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null covers both text that is not a JSON object and an absent key; the caller cannot
        // tell the two apart.
        return null;
    }

    /**
     * Appends each string in array order to a new JSONArray. Example: {"a", "b"} becomes
     * ["a","b"], and an empty array gives [].
     */
    public static JSONArray getJSONArray(String[] list) {

        JSONArray temp = new JSONArray();

        for (String item : list) {
            temp.put(item);
        }
        return temp;
    }

    /**
     * Pulls the wire id out of a raw message. Returns "" when the text is not a JSON object or has
     * no msgId, so the result is never null.
     */
    public static String getMsgId(String msg) {

        // Kept as the result when parsing or getString throws.
        String msgId = "";
        JSONObject js;
        try {
            js = new JSONObject(msg);
            // getString coerces a non-string msgId to text. The result is a wire id such as
            // "mgr_time_req", not a constant name; getEnumName converts between the two.
            msgId = js.getString(MSG_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgId;
    }

    /**
     * Used to map the string for Msg Id to strings of enum
     * @param msgString String to be map.
     * @return mapped String for enum HMMessage msgId.
     */
    public static String getEnumName(String msgString) {
        // Scans all constants in declaration order with a case-insensitive compare, so
        // "MGR_TIME_REQ" and "mgr_time_req" both map to "MGR_TIME_REQ". When several constants
        // share a wire id, the earliest declared wins. Example: "mgr_lock_device_req" gives
        // "MGR_LOCK_DEVICE_REQ_CONTACT_INFO".
        for (HMMessage msg : HMMessage.values()) {
            if (msgString.equalsIgnoreCase(msg.getMsgId())) {
                // HMMessage does not override toString, so this is the constant name, which
                // HMMessage.valueOf accepts back.
                return msg.toString();
            }
        }
        // Null when no constant has that id. Example: the "" that getMsgId returns for unparsable
        // text ends here.
        return null;
    }

    /**
     * True only for the four app and host message delivery ids. TextUtils.equals reports a null
     * and a non-null value as unequal, and none of these ids is null, so a null requestId gives
     * false.
     */
    public static boolean isGeneralMessage(String requestId) {
        return TextUtils.equals(requestId, JSONUtil.HMMessage.MGR_APP_MESSAGE_DELIVERY_REQ.getMsgId()) ||
                TextUtils.equals(requestId, JSONUtil.HMMessage.MGR_APP_MESSAGE_DELIVERY_RES.getMsgId()) ||
                TextUtils.equals(requestId, JSONUtil.HMMessage.MGR_HOST_MESSAGE_DELIVERY_REQ.getMsgId()) ||
                TextUtils.equals(requestId, JSONUtil.HMMessage.MGR_HOST_MESSAGE_DELIVERY_RES.getMsgId());
    }

    /**
     * HMMessage type to be used in the RequestID responseID
     */
    public enum HMMessage {

        /**
         * Each entry is a "type name" pair that toJSON reads by position. The device key here
         * comes from MSG_DEVICE_ID and is "deviceId". tablet is boolean here but String in
         * MGR_SYNC_INIT_SETTING_REQ, so how it is read depends on the constant passed to fromJSON.
         */
        MGR_CAPABILITY_EXCHANGE_REQ("mgr_feature_exchange_req",
                "String " + MSG_DEVICE_ID,
                "String deviceName",
                "String screenWidth",
                "String screenHeight",
                "String modelNumber",
                "String vender",
                "boolean tablet"),

        /**
         * All three fields are String, timestamp included, so fromJSON returns text through
         * getString even when the sender wrote a number.
         */
        MGR_WEARABLE_STATUS_REQ("mgr_wearable_status_req",
                "String deviceid",
                "String type",
                "String timestamp"),
        /**
         * toJSON expects its arguments in the order deviceid, data, type; data is the MSG_DATA key
         * read as String.
         */
        MGR_WEARABLE_STATUS_RES("mgr_wearable_status_res",
                "String deviceid",
                "String " + MSG_DATA,
                "String type"),
        MGR_HOST_STATUS_REQ("mgr_host_status_req",
                "String deviceid",
                "String type"),
        /**
         * The request's deviceid and type plus data and preinstalled, all read with getString.
         */
        MGR_HOST_STATUS_RES("mgr_host_status_res",
                "String deviceid",
                "String " + MSG_DATA,
                "String type",
                "String preinstalled"),

        /**
         * dp_lastapp is the only int. watchResourceTransferDone is read with getBoolean, which
         * also accepts the strings "true" and "false".
         */
        MGR_WATCH_INFO_REQ("mgr_watch_info_req",
                "String deviceid",
                "String btMac",
                "String hmVer",
                "int dp_lastapp",
                "String locale",
                "String fbe_mode",
                "boolean watchResourceTransferDone"),
        /**
         * toJSON needs 32 positional arguments in exactly this order; a shorter array stops the
         * loop at the first missing index. battery_level is int here but String in
         * MGR_WEARABLE_DEVICE_STATUS_RES and MGR_WEARABLE_SMART_MANAGER_RES.
         */
        MGR_WATCH_INFO_RES("mgr_watch_info_res",
                "String deviceid",
                "String model_number",
                "String one_ui_version",
                "String knox_version",
                "String knox_sdk_version",
                "String knox_tima_version", "String knox_setizen_version",
                "String battery_capacity",
                "String battery_rated_current",
                "String android_version",
                "String software_version",
                "String bt_mac_address",
                "String model_name",
                "String sales_code",
                "boolean is_initialed_watch",
                "String watchface",
                "String default_pd_classname",
                "String default_clock_pkgname",
                "String serial",
                "String peer_id",
                "String default_font_familyname",
                "String default_ime_classname",
                "boolean isReactivationlocked",
                "String accountReactivationlock",
                "boolean sim_attached",
                "int profile_count",
                "String eID",
                "String imei",
                "int sync_required",
                "int device_contact_count",
                "int standalone_mode",
                "int battery_level"),

        MGR_APPINFO_LIST_REQ("mgr_appinfo_list_req",
                "String deviceid",
                "String locale"),

        /**
         * Same two String fields as MGR_APPINFO_LIST_REQ under a different wire id, so the two
         * messages differ only in msgId.
         */
        MGR_FORCE_APPINFO_LIST_REQ("mgr_force_appinfo_list_req",
                "String deviceid",
                "String locale"),

        /**
         * toJSON needs 41 positional arguments here. Types are mixed: autotimesync and
         * safetyVersion are int, dualModel and isRoaming are boolean, and tablet is a String.
         * Inserting or removing an entry shifts every later argument's key.
         */
        MGR_SYNC_INIT_SETTING_REQ("mgr_sync_init_setting_req",
                "String deviceid",
                "String timezone",
                "String dateformat",
                "String date1224",
                "String datetime",
                "int autotimesync",
                "boolean isfrominitial",
                "String locale",
                "String tablet",
                "String datetimeepoch",
                "String safety",
                "String safety_cam",
                "String safety_voice",
                "String safety_declared",
                "String incomingCall",
                "String usingCamera",
                "int safetyVersion",
                "boolean dualModel",
                "String PhoneTypeSim1",
                "String PhoneTypeSim2",
                "String PhoneNumberSim1",
                "String PhoneNumberSim2",
                "int LastCallForwardingAction",
                "int LastCallForwardingActionSim2",
                "String hostcftype",
                "String showautocfd",
                "String isautocallforward",
                "boolean callfwduseragreement",
                "String gmt",
                "String editPhoneNumberSIM1",
                "String editPhoneNumberSIM2",
                "boolean screenOnOff",
                "boolean gestureDetail",
                "String smartreply",
                "boolean isRoaming",
                "boolean show_noti_while_wearing_gear",
                "int safety_delay",
                "String safety_silent_call",
                "String safety_silent_call_name",
                "String safety_silent_call_number",
                "String hometimezone"),

        /**
         * Flags mix int and boolean: noti_onoff and wakeup are int, while numbersync_onoff is
         * boolean. A boolean sent for an int field fails getInt's coercion, so fromJSON returns
         * null for it.
         */
        MGR_SYNC_INIT_SETTING_RES("mgr_sync_init_setting_res",
                "String deviceid",
                "boolean sim_attached",
                "int noti_onoff",
                "int wakeup",
                "int smart",
                "String powerkeydoublepressing",
                "String idle_clock",
                "String orderType",
                "String incomingcall",
                "String usingcamera",
                "String idle_font_familyname",
                "String shakeGesture",
                "String palmOver",
                "String swipeCapture",
                "int mobile_network",
                "int LastCallForwardingAction",
                "boolean callfwduseragreement",
                "int wear_onoff",
                "boolean numbersync_feature",
                "boolean numbersync_onoff",
                "boolean numbersync_registered",
                "boolean modem_state",
                "boolean noti_indicator",
                "int ups_status",
                "int call_service_enable",
                "boolean isSortByRecentsEnabled",
                "boolean isWatchSortByRecentsEnabled",
                "boolean error_log",
                "boolean support_cmc_phase2"),

        /**
         * The request and its response carry the single deviceid field and differ only in wire id.
         */
        MGR_WEARABLE_READY_FOR_RESTORE_REQ("mgr_wearable_ready_for_restore_req",
                "String deviceid"),
        MGR_WEARABLE_READY_FOR_RESTORE_RES("mgr_wearable_ready_for_restore_res",
                "String deviceid"),

        /**
         * Both lists are JSONArray entries and must arrive as real arrays for getJSONArray to
         * succeed.
         */
        MGR_NS_PRIMARY_CONTACTLIST_REQ("mgr_ns_primary_contactlist_req",
                "String deviceid",
                "JSONArray pri_contact_list",
                "JSONArray pri_contact_name"),
        MGR_NS_PRIMARY_CONTACTLIST_RES("mgr_ns_primary_contactlist_res",
                "String deviceid",
                "JSONArray pri_contact_list"),

        MGR_WAPPSLIST_REQ("mgr_wappslist_req",
                "String deviceid"),
        /**
         * Same parameter names in the same order as MGR_WAPPS_LIST_REQ minus its leading deviceid,
         * under a different wire id.
         */
        MGR_WAPPSLIST_RES("mgr_wappslist_res",
                "String clocklist",
                "String wapplistname",
                "JSONArray settinganmearray",
                "JSONArray settingdataarray",
                "JSONArray imagenamearray",
                "JSONArray imagedataarray",
                "String appsxml",
                "String appsimagename",
                "String appsimagedata"),
        /**
         * An indication with three String fields and no deviceid entry.
         */
        MGR_UPDATE_CHECKLIST_IND("mgr_update_checklist_ind",
                "String clocklist",
                "String wapplist",
                "String fontlist"),

        MGR_APPS_ORDER_REQ("mgr_apps_order_req",
                "String deviceid"),
        MGR_APPS_ORDER_RES("mgr_apps_order_res",
                "String deviceid",
                "String " + MSG_DATA),

        MGR_HIDE_APPS_RES("mgr_hide_apps_res",
                "String " + MSG_DATA),
        /**
         * The wire id "mgr_application_launch_req" differs from the constant name, so getEnumName
         * on that id returns "MGR_APP_OPEN_REQ".
         */
        MGR_APP_OPEN_REQ("mgr_application_launch_req",
                "String packageName",
                "String className"),
        MGR_SETTING_APPS_ORDER_TYPE_REQ("mgr_setting_apps_order_type_req",
                "boolean isSortByRecentsEnabled"),

        MGR_WIDGETS_ORDER_REQ("mgr_widgets_order_req",
                "String deviceid"),
        MGR_WIDGETS_ORDER_RES("mgr_widgets_order_res",
                "String " + MSG_DATA),

        MGR_RUNESTONE_SUPPORTED_APPS_REQ("mgr_runestone_supported_applist_req",
                "String deviceid"),
        /**
         * JSONUtil.MSG_DATA is the same "data" key as the unqualified MSG_DATA used elsewhere.
         */
        MGR_RUNESTONE_SUPPORTED_APPS_RES("mgr_runestone_supported_applist_res",
                "String " + JSONUtil.MSG_DATA),

        MGR_APPS_ICON_REQ("mgr_apps_icon_req",
                "String deviceid",
                "String sync"),
        /**
         * Two parallel arrays; nothing in this class ties their lengths together.
         */
        MGR_APPS_ICON_RES("mgr_apps_icon_res",
                "JSONArray imagenamearray",
                "JSONArray imagedataarray"),
        /**
         * MGR_GET_WF_REQ below reuses this wire id with a different parameter list. toJSON and
         * fromJSON follow whichever constant is passed in, while getEnumName on the id returns
         * this constant because it is declared first.
         */
        MGR_GET_APP_ICON_REQ("mgr_get_app_icon_req",
                "String packageName",
                "String className"),
        MGR_GET_APP_ICON_RES("mgr_get_app_icon_res",
                "String packageName",
                "String className",
                "String appCategory",
                "JSONArray iconData"),

        /**
         * Shares "mgr_get_app_icon_req" with MGR_GET_APP_ICON_REQ and adds deviceid and
         * clock_type. A receiver that resolves the id through getEnumName gets
         * MGR_GET_APP_ICON_REQ and that constant's schema.
         */
        MGR_GET_WF_REQ("mgr_get_app_icon_req",
                "String deviceid",
                "String packageName",
                "String className",
                "String clock_type"),
        /**
         * Same wire id and same four fields as MGR_GET_APP_ICON_RES, so either constant gives
         * identical conversions.
         */
        MGR_GET_WF_RES("mgr_get_app_icon_res",
                "String packageName",
                "String className",
                "String appCategory",
                "JSONArray iconData"),
        MGR_CALLFORWARDING_SET_PRIMARY_REQ("mgr_callforwarding_set_primary_req",
                "String tshare_cfd_state",
                "String deviceid"),
        MGR_CALLFORWARDING_SET_PRIMARY_RES("mgr_callforwarding_set_primary_res",
                "String result",
                "String tshare_cfd_state",
                "String deviceid"),
        /**
         * forward_state and selected_sim are int, read with getInt, which also accepts numeric
         * strings.
         */
        MGR_SETTING_CALL_FORWARDING_REQ("mgr_setting_call_forward_req",
                "String deviceid",
                "int forward_state",
                "String phone_number",
                "int selected_sim",
                "String type"),
        MGR_SETTING_CALL_FORWARDING_RES("mgr_setting_call_forward_res",
                "String deviceid",
                "int result",
                "int result_sim2",
                "int forward_state",
                "String time",
                "int LastCallForwardingAction",
                "int LastCallForwardingActionSim2",
                "int reason"),
        MGR_WEARABLE_CALLFORWARDING_INFO_REQ("mgr_wearable_callforwarding_info_req",
                "String wearableMcc",
                "String wearableMnc",
                "String simChanged"),
        MGR_WEARABLE_CALLFORWARDING_INFO_RES("mgr_wearable_callforwarding_info_res",
                "String deviceid",
                "boolean cfwdSupport",
                "String cfwdType",
                "String cfwdOption",
                "String cfwdSetNum",
                "String cfwdDisableNum"),
        MGR_SETTING_CALL_FORWARDING_STATUS_REQ("mgr_setting_call_forward_status_req",
                "String deviceid"),
        MGR_SETTING_CALL_FORWARDING_STATUS_RES("mgr_setting_call_forward_status_res",
                "String deviceid",
                "int result",
                "int result_sim2",
                "String phone_number",
                "int LastCallForwardingAction",
                "int LastCallForwardingActionSim2"),
        MGR_SETTINGS_FWD_PHONETOGEAR_REQ("mgr_setting_fwd_phonetogear_req",
                "String deviceid",
                "String fwdphonetogear"),
        MGR_SETTINGS_FWD_PHONETOGEAR_RES("mgr_setting_fwd_phonetogear_res",
                "String deviceid"),
        MGR_SETTING_CFWD_MULTISIM_REQ("mgr_setting_cfwd_multisim_req",
                "String deviceid",
                "boolean isMultiSim",
                "int MultiSimCategory"),
        MGR_SETTING_AUTO_CALL_FORWARD_REQ("mgr_setting_auto_call_forward_req",
                "String deviceid",
                "String isautocallforward"),
        MGR_SETTING_AUTO_CALL_FORWARD_RES("mgr_setting_auto_call_forward_res",
                "String deviceid"),
        /**
         * The wire id "mgr_auto_callfwd_user_agreement_req" differs from the constant name;
         * getEnumName returns MGR_SETTING_CALLFWD_USER_AGREEMENT_REQ for it.
         */
        MGR_SETTING_CALLFWD_USER_AGREEMENT_REQ("mgr_auto_callfwd_user_agreement_req",
                "String deviceid",
                "String result"),
        MGR_SETTING_CALLFWD_USER_AGREEMENT_RES("mgr_auto_callfwd_user_agreement_res",
                "String deviceid"),
        MGR_UPDATE_SIM_INFO_REQ("mgr_update_sim_info_req",
                "String deviceid",
                "String PhoneTypeSim1",
                "String PhoneTypeSim2",
                "String PhoneNumberSim1",
                "String PhoneNumberSim2",
                "boolean dualModel",
                "boolean isMultiSim"),
        MGR_UPDATE_SIM_INFO_RES("mgr_update_sim_info_res",
                "String deviceid",
                "String result",
                "int reason"),
        /**
         * The matching "_res" wire id belongs to MGR_RESET_DEVICE_RES, while MGR_RESET_DEVICE_REQ
         * further down carries its own different id.
         */
        MGR_HANDLE_FACTORY_RESET_REQ("mgr_factory_reset_device_req",
                "String deviceid"),

        MGR_RESET_DEVICE_RES("mgr_factory_reset_device_res",
                "String deviceid"),
        /**
         * First of four constants sharing "mgr_lock_device_req". They differ only in whether
         * ownerInfo and hash are present, and getEnumName on the id always yields this one.
         */
        MGR_LOCK_DEVICE_REQ_CONTACT_INFO("mgr_lock_device_req",
                "String deviceid",
                "String type",
                "String ownerInfo"),

        /**
         * Adds hash after ownerInfo, so toJSON takes four arguments in that order.
         */
        MGR_LOCK_DEVICE_REQ_CONTACT_INFO_AND_PIN("mgr_lock_device_req",
                "String deviceid",
                "String type",
                "String ownerInfo",
                "String hash"),

        /**
         * The shortest lock variant: deviceid and type only.
         */
        MGR_LOCK_DEVICE_REQ("mgr_lock_device_req",
                "String deviceid",
                "String type"),

        MGR_LOCK_DEVICE_REQ_WITH_PIN("mgr_lock_device_req",
                "String deviceid",
                "String type",
                "String hash"),

        MGR_LOCK_DEVICE_RES("mgr_lock_device_res",
                "String deviceid",
                "String result"),

        MGR_LOCK_RANDOM_REQ("mgr_lockRandom_req",
                "String deviceid"),

        MGR_LOCK_RANDOM_RES("mgr_lockRandom_res",
                "String deviceid",
                "String random"),

        /**
         * Names containing "-" and "&" remain single tokens after the split on " " and are valid
         * JSON keys. Two later constants reuse this wire id with other fields.
         */
        MGR_APP_USER_AGREEMENT_REQ("mgr_app_user_agreement_req",
                "String deviceid",
                "boolean S-Voice",
                "boolean FMD&FMG",
                "boolean ErrorLog"),
        MGR_DIAGNOSTIC_LOG_SYNC_IND("mgr_diagnosticLogSync_ind",
                "boolean value"),
        MGR_LINKING_INFO_SYNC_IND("mgr_infoLinkingSync_ind",
                "boolean value"),
        /**
         * data is typed JSONObject, which the schema-aware fromJSON has no getter for, so reading
         * it that way returns null. fromJSON(JSONObject, String) returns the raw value instead.
         */
        MGR_APP_NEW_USER_AGREEMENT_REQ("mgr_app_user_agreement_req",
                "String deviceid",
                "JSONObject " + MSG_DATA),
        MGR_APP_USER_AGREEMENT_FMDFMG_REQ("mgr_app_user_agreement_req",
                "String deviceid",
                "boolean FMD&FMG"),
        MGR_APP_USER_AGREEMENT_RES("mgr_app_user_agreement_res",
                "String deviceid"),

        MGR_TTS_SETTING_SHOW_ON_DEVICE_REQ("mgr_tts_show_on_device_req",
                "String deviceid"),
        MGR_TTS_SETTING_SHOW_ON_DEVICE_RES("mgr_tts_show_on_device_res",
                "String deviceid",
                "String result"),

        MGR_LOCATION_SET_REQ("mgr_location_set_req",
                "int state"),
        MGR_LOCATION_SET_RES("mgr_location_set_res",
                "String deviceid",
                "String result"),
        /**
         * Wire ids in this group use hyphens, and getEnumName compares them character for
         * character apart from letter case.
         */
        MGR_FIND_MY_WATCH_ACTIVITY_START_ALERT_RES("mgr-startactivityalert-res",
                "String result",
                "int reason"),
        MGR_SCREENLOCK_RSP("mgr_screenlock-rsp",
                "String result"),
        /**
         * reason comes before deviceid, so toJSON arguments must follow that order.
         */
        MGR_FIND_MY_WATCH_STOP_ALERT_REQ("mgr-stopalert-rsq",
                "int reason"
                , "String deviceid"),
        MGR_FIND_MY_WATCH_START_ALERT_REQ("mgr-startalert-rsq",
                "String alertTime"
                , "String callstate"
                , "String deviceid"),
        MGR_FIND_MY_WATCH_START_ALERT_RES("mgr-startalert-res",
                "String callstate"),
        MGR_SETTING_SMARTREPLY_REQ("mgr_setting_smartreply_req",
                "String deviceid",
                "String value"),

        /**
         * APIs for SmartRelay
         */
        MGR_SMARTRELAY_REQ("mgr-smartrelay-req"
                , "String value"
                , "String deviceid"),
        /**
         * reason is int here, read with getInt.
         */
        MGR_SMARTRELAY_RES("mgr-smartrelay-res"
                , "String deviceid"
                , "String result"
                , "int reason"),

        /**
         * APIs for News
         */
        MGR_NEWS_REQ("mgr-news-req"
                , "int status"),
        /**
         * No parameters: toJSON writes only msgId, and the schema-aware fromJSON returns null for
         * any name.
         */
        MGR_NEWS_RES("mgr-news-res"),

        /**
         * APIs for Weather
         */
        MGR_WEATHER_RES("mgr-weather-res"),

        /**
         * value is int here, boolean in MGR_NOTIFICATION_SHOW_WHILE_WEARING_GEAR_REQ and String in
         * MGR_SETTING_SMARTREPLY_REQ. The key is the same, so the getter is set by the constant.
         */
        MGR_NOTI_SCREEN_ONOFF_REQ("mgr_noti_screen_onoff_req",
                "String deviceid",
                "int value"),

        MGR_NOTI_SCREEN_ONOFF_RES("mgr_noti_screen_onoff_res",
                "String deviceid"),

        MGR_NOTI_DETAIL_GESTURE_REQ("mgr_noti_detail_gesture_req",
                "String deviceid",
                "int value"),

        MGR_NOTI_DETAIL_GESTURE_RES("mgr_noti_detail_gesture_res",
                "String deviceid"),

        MGR_NOTI_ONOFF_REQ("mgr_noti_onoff_req",
                "String deviceid",
                "int value"),

        MGR_NOTI_ONOFF_RES("mgr_noti_onoff_res",
                "String deviceid"),

        MGR_NOTI_MARKEDAPP_LIST("mgr_noti_markedapp_list",
                "String deviceid",
                "String packagelist"),

        MGR_NOTI_MARKEDAPP_STATUS("mgr_noti_markedapp_status",
                "String deviceid",
                "String applabel",
                "boolean state"),

        /**
         * datetime and datetimeepoch are both String, so an epoch number is read back as text.
         */
        MGR_ONLY_SYNC_DATE_TIME_REQ("mgr_only_sync_date_time_req",
                "String deviceid",
                "String datetime",
                "String datetimeepoch"),

        MGR_ONLY_SYNC_LOCALE_REQ("mgr_only_sync_locale_req",
                "String deviceid",
                "String " + MSG_DATA),

        MGR_AUTO_SYNC_DATE_TIME_REQ("mgr_auto_sync_date_time",
                "String deviceid",
                "String " + MSG_DATA),

        /**
         * t1 is long, read with getLong and returned as Long.
         */
        MGR_TIME_REQ("mgr_time_req",
                "String deviceid",
                "long t1"),

        /**
         * Five long fields. toJSON stores each argument unchanged, so an Integer argument stays a
         * plain number in the JSON, and getLong still reads it back as long.
         */
        MGR_TIME_RES("mgr_time_res",
                "String deviceid",
                "long t1",
                "long t2",
                "long t3",
                "long ntp_t2",
                "long ntp_t3"),

        MGR_SYSTEMTIME_REQ("mgr_systemtime_req",
                "String deviceid",
                "long t1"),

        MGR_SYSTEMTIME_RES("mgr_systemtime_res",
                "String deviceid",
                "long t1",
                "long t2",
                "long t3"),

        MGR_UPDATE_APPINFO_AFTER_SYNC_LOCALE_REQ("mgr_update_appinfo_after_sync_locale_req",
                "String deviceid",
                "JSONArray appinfolist",
                "JSONArray settingfilenamearray",
                "JSONArray settingfiledataarray",
                "String appsxml"),

        MGR_UPDATE_APPINFO_AFTER_SYNC_LOCALE_RES("mgr_update_appinfo_after_sync_locale_res",
                "String deviceid",
                "String locale"),
        MGR_SETUPWIZARD_EULA_FINISHED_RES("mgr_setupwizard_eula_finished_res",
                "String deviceid",
                "int isOld"),

        /**
         * The wire id ends in "_time" rather than "_req"; getEnumName maps
         * "mgr_sync_time_1224_time" to this constant.
         */
        MGR_SYNC_TIME_1224_REQ("mgr_sync_time_1224_time",
                "String deviceid",
                "String " + MSG_DATA),

        /**
         * Constants prefixed MSG_ still carry "mgr_" wire ids.
         */
        MSG_INITIAL_DONE("mgr_initial_done",
                "String deviceid"),

        MSG_RESTORE_START("mgr_restore_start",
                "String deviceid"),

        MGR_SYNC_TIME_ZONE_REQ("mgr_sync_time_zone_req",
                "String deviceid",
                "String " + MSG_DATA,
                "String gmt",
                "String hometimezone"),

        MSG_SEND_LOG("mgr_wearable_dumpfile_req",
                "String deviceid"),
        MGR_SEND_LOG_RES("mgr_wearable_dumpfile_res",
                "String filename",
                "String deviceid"),

        MGR_SAMSUNGMEMBERS_DUMPFILE_REQ("mgr_samsungmembers_dumpfile_req",
                "String deviceid"),

        MGR_SAMSUNGMEMBERS_DUMPFILE_RES("mgr_samsungmembers_dumpfile_res",
                "String filename",
                "String returncode",
                "int reason"),

        /**
         * Ten String fields; delay_timer is a String here, while safety_delay is int in
         * MGR_SYNC_INIT_SETTING_REQ.
         */
        MGR_SETTINGS_SAFETY_ONOFF_REQ("mgr_setting_safety_req",
                "String deviceid",
                "String safety",
                "String safety_cam",
                "String safety_voice",
                "String safety_location",
                "String safety_silent_call",
                "String safety_silent_call_number",
                "String safety_silent_call_appid",
                "String delay_timer",
                "String fall_detection"),

        MGR_SETTINGS_SAFETY_ONOFF_RES("mgr_setting_safety_res",
                "String deviceid"),

        /**
         * The sosrequests group carries requestid as a String in both requests and responses.
         */
        MGR_SETTINGS_INITIALIZE_SOS_FROM_WATCH_REQ("sosrequests-initializesendsosrequests-req",
                "String requestid",
                "String deviceid"),

        MGR_SETTINGS_INITIALIZE_SOS_FROM_WATCH_RES("sosrequests-initializesendsosrequests-rsp",
                "String requestid",
                "String result"),

        MGR_SETTINGS_SOS_REQUEST_SYNC_REQ("sosrequests-sendsosrequests-req",
                "String requestid",
                "String deviceid",
                "boolean sendsosrequests"),

        MGR_SETTINGS_SOS_REQUEST_SYNC_RES("sosrequests-sendsosrequests-rsp",
                "String requestid", "String result"),

        MGR_SETTINGS_INITIALIZE_FALL_DETECTION_FROM_WATCH_REQ("sosrequests-initializefalldetection-req",
                "String requestid",
                "String deviceid"),

        MGR_SETTINGS_INITIALIZE_FALL_DETECTION_FROM_WATCH_RES("sosrequests-initializefalldetection-rsp",
                "String requestid",
                "String result"),

        MGR_SETTINGS_FALL_DETECTION_SYNC_REQ("sosrequests-falldetection-req",
                "String requestid",
                "String deviceid",
                "String falldetection"),

        MGR_SETTINGS_FALL_DETECTION_SYNC_RES("sosrequests-falldetection-rsp",
                "String requestid",
                "String result"),

        MGR_SETTINGS_SAFETY_PARAM_DELIVERY_REQ("sosrequests-sendsosrequestssettings-req",
                "String deviceid",
                "String sosrequests_sos_call",
                "String sos_call_number",
                "String sos_call_appid",
                "boolean show_countdown",
                "String falldetection_sos_call"),

        MGR_SETTINGS_SAFETY_PARAM_DELIVERY_RES("sosrequests-sendsosrequestssettings-rsp",
                "String result"),

        MGR_SETTINGS_GET_SAFETY_SETTING_DELIVERY_REQ("sosrequests-getsossettings-req",
                "String deviceid"),

        /**
         * sendsosrequests and falldetection are boolean here, while falldetection is a String in
         * MGR_SETTINGS_FALL_DETECTION_SYNC_REQ.
         */
        MGR_SETTINGS_GET_SAFETY_SETTING_DELIVERY_RES("sosrequests-getsossettings-rsp",
                "String deviceid",
                "boolean sendsosrequests",
                "boolean falldetection"),

        MGR_SETTINGS_SAFETY_MESSAGE_REQ("mgr_setting_safety_message_req",
                "String deviceid",
                "String cameraData",
                "String voiceData"),

        MGR_SETTINGS_AGREEMENT_SOS_REQUEST_DELIVERY_REQ("sosrequests-agreementsendsosrequests-req",
                "String requestid",
                "String deviceid",
                "boolean agree"),

        MGR_SETTINGS_AGREEMENT_SOS_REQUEST_DELIVERY_RES("sosrequests-agreementsendsosrequests-rsp",
                "String requestid",
                "String result"),

        MGR_SETTINGS_AGREEMENT_FALL_DETECTION_DELIVERY_REQ("sosrequests-agreementfalldetection-req",
                "String requestid",
                "String deviceid",
                "boolean agree"),

        MGR_SETTINGS_AGREEMENT_FALL_DETECTION_DELIVERY_RES("sosrequests-agreementfalldetection-rsp",
                "String requestid",
                "String result"),

        MGR_SETTINGS_LAUNCH_SOS_APP_DELIVERY_REQ("sosrequests-launchsosapp-req",
                "String requestid",
                "String deviceid",
                "boolean launch"),

        MGR_SETTINGS_SAFETY_PARTNER_APP_INSTALL_REQ("mgr_setting_safety_partner_app_info_req",
                "String deviceid",
                "String app_name"),

        MGR_SETTINGS_SAFETY_PARTNER_APP_INSTALL_RES("mgr_setting_safety_partner_app_info_res",
                "String app_name",
                "String app_id",
                "int install",
                "int available"),

        /**
         * The parameter name equals MSG_ID. In toJSON the argument for it replaces the wire id
         * written first, and getMsgId on the result returns that argument.
         */
        MGR_EDIT_WIDGETS_REQ("mgr_edit_widgets_req",
                "String msgId"),

        MGR_EDIT_WIDGETS_RES("mgr_edit_widgets_res",
                "String result"),

        /**
         * data is boolean here. It is the same key as MSG_DATA but is read with getBoolean for
         * this constant.
         */
        MGR_FIRST_CONNECTION_RES("mgr_first_connection_res",
                "String deviceid",
                "boolean data"),

        MGR_SETTINGS_TIME_FORMAT_REQ("mgr_setting_time_format_req",
                "String deviceid",
                "String " + MSG_DATA),

        MGR_SYNC_ALL_RES("mgr_sync_all_res",
                "String deviceid"),

        MGR_RESET_DEVICE_REQ("mgr_reset_device_req",
                "String deviceid"),

        MGR_SETUPWIZARD_EULA_FINISHED_REQ("mgr_setupwizard_eula_finished_req",
                "String deviceid",
                "int isOld",
                "String btMac"),

        MGR_CLOCKAPPS_LIST_SEND("mgr_clockapps_list_send",
                "String deviceid",
                "String " + MSG_DATA),

        MGR_WATCHAPPS_LIST_SEND("mgr_watchapps_list_send",
                "String deviceid",
                "String " + MSG_DATA),

        MGR_STATUS_EXCHANGE_DONE("mgr_status_exchange_done",
                "String deviceid",
                "String result",
                "String reason"),

        MGR_WATCH_GALLERY_ADD_REQ("mgr_watch_gallery_add_req",
                "String deviceid",
                "String clockname",
                "String filename",
                "String " + MSG_DATA),

        MGR_WATCH_GALLERY_ADD_RES("mgr_watch_gallery_add_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_WATCH_GALLERY_DEL_REQ("mgr_watch_gallery_del_req",
                "String deviceid",
                "String clockname",
                "JSONArray filename"),

        MGR_WATCH_GALLERY_DEL_RES("mgr_watch_gallery_del_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_WATCH_GALLERY_SYNC_REQ("mgr_watch_gallery_sync_req",
                "String deviceid",
                "String clockname",
                "JSONArray " + MSG_DATA),

        MGR_WATCH_GALLERY_SYNC_RES("mgr_watch_gallery_sync_res",
                "String deviceid",
                "String clockname",
                "String result"),

        MGR_WATCH_GALLERY_IMG_SEND_REQ("mgr_watch_gallery_img_send_req",
                "String deviceid",
                "String clockname",
                "String filename"),

        /**
         * "String data" is the same key as MSG_DATA, written as a literal.
         */
        MGR_WATCH_GALLERY_IMG_SEND_RES("mgr_watch_gallery_img_send_res",
                "String deviceid",
                "String clockname",
                "String filename",
                "String data",
                "String result",
                "int reason"),

        MGR_SETTING_VOICE_CONTROL_REQ("mgr_setting_voice_control_req",
                "String deviceid",
                "String incomingCall",
                "String usingCamera"),
        MGR_SETTING_VOICE_CONTROL_RES("mgr_setting_voice_control_res",
                "String deviceid"),
        /**
         * 21 fields in fixed argument order. "3gConnectionEnabled" starts with a digit but is
         * still a valid JSON key and a single token after the split.
         */
        MGR_3G_CONNECTION_SETTING_REQ("mgr_3g_connection_setting_req",
                "String deviceid",
                "boolean 3gConnectionEnabled",
                "String host_guid",
                "String host_appid",
                "String host_email",
                "String host_AccessToken",
                "String host_cc",
                "String host_mcc",
                "String host_mnc",
                "String host_refresh_token",
                "String host_app_secret",
                "String wearable_guid",
                "String wearable_appid",
                "String wearable_email",
                "String wearable_AccessToken",
                "String wearable_cc",
                "String wearable_mcc",
                "String wearable_refresh_token",
                "String wearable_app_secret",
                "String wearable_api_server_url",
                "String wearable_auth_server_url"),
        MGR_3G_CONNECTION_SETTING_RES("mgr_3g_connection_setting_res",
                "String deviceid",
                "String wearable_AccessToken"),
        MGR_GEAR_AUTHCODE_REQ("mgr_gear_authcode_req",
                "String deviceid"),
        MGR_GEAR_AUTHCODE_RES("mgr_gear_authcode_res",
                "String deviceid",
                "String wearable_auth_code",
                "String wearable_auth_server_url"),
        MGR_ACCOUNT_INFO_REQ("mgr_account_info_req",
                "String deviceid"),
        MGR_GENERIC_APPS_TOKEN_DELIVERY_REQ("mgr_generic_apps_token_deliver_req",
                "String deviceid",
                "String cc",
                "String access_token",
                "String api_server_url",
                "String device_physical_address_text",
                "String login_id",
                "String mcc",
                "String auth_server_url",
                "String user_id",
                "String refresh_token",
                "String app_id",
                "String app_secret",
                "String app_name"),

        MGR_SAFETY_DECLARED_STATUS_REQ("mgr_safety_declared_status_req",
                "String deviceid",
                "int safety_declared"),

        MGR_SETTING_PALM_MOTION_REQ("mgr_setting_palm_motion_req",
                "String deviceid",
                "String palmOver",
                "String swipeCapture"),
        MGR_SETTING_PALM_MOTION_RES("mgr_setting_palm_motion_res",
                "String deviceid"),

        MGR_EULA_SCREEN_LAUNCHED_REQ("mgr_eula_screen_launched_req",
                "String deviceid"),
        MGR_EULA_SCREEN_LAUNCHED_RES("mgr_eula_screen_launched_res",
                "String deviceid"),

        MGR_WEARABLE_AUTO_PAIRING_REQ("mgr_wearable_auto_pairing_req",
                "String deviceid",
                "String deviceAddress",
                "String deviceName"),
        MGR_WEARABLE_AUTO_PAIRING_RES("mgr_wearable_auto_pairing_res",
                "String deviceid",
                "String result"),
        //DM APIs
        MGR_WEARABLE_DEVICE_STATUS_REQ("mgr_wearable_device_status_req",
                "String deviceid"),
        /**
         * All 16 fields are String, including battery_level, which is int in MGR_WATCH_INFO_RES
         * and MGR_HOST_BATTERY_LEVEL_RES.
         */
        MGR_WEARABLE_DEVICE_STATUS_RES("mgr_wearable_device_status_res",
                "String deviceid",
                "String battery_level"
                , "String charging_mode"
                , "String lock_status"
                , "String memory_remain"
                , "String memory_total"
                , "String external_memory_remain"
                , "String external_memory_total",
                "String app_size",
                "String sys_size",
                "String image_size",
                "String video_size",
                "String audio_size",
                "String other_size",
                "String memory_used",
                "String cache_size"),

        /**
         * The wire id "mgr_battery_status_req" does not follow the constant name, so lookups go by
         * the id.
         */
        MGR_WEARABLE_BATTERY_USAGE_REQ("mgr_battery_status_req",
                "String deviceid"),

        /**
         * apps is the only JSONArray; remainingtime is int, while remainingtime_ups is a String.
         */
        MGR_WEARABLE_BATTERY_USAGE_RES("mgr_battery_status_res",
                "String deviceid",
                "String batterylevel"
                , "String chargingmode"
                , "int remainingtime"
                , "int usedtime"
                , "String remainingtime_ups"
                , "JSONArray apps"),

        MGR_WEARABLE_PACKAGE_SIZE_REQ("mgr_packageSize_req",
                "String package_name"),

        MGR_WEARABLE_PACKAGE_SIZE_RES("mgr_packageSize_res",
                "String package_name"
                , "String package_size"
                ),

        MGR_WEARABLE_SMART_MANAGER_REQ("mgr_about_gear_battery_storage_ram_info_req",
                "String deviceid"),

        /**
         * The storage values are String, while the ram values are int.
         */
        MGR_WEARABLE_SMART_MANAGER_RES("mgr_about_gear_battery_storage_ram_info_res",
                "String deviceid",
                "String battery_level"
                , "int battery_charge"
                , "int remaining_time"
                , "String storage_total"
                , "String storage_used"
                , "String storage_remain"
                , "int ram_total"
                , "int ram_used"
                , "int ram_remain"
        ),

        MGR_WEARABLE_RAM_USAGE_REQ("mgr_ram_usage_info_req",
                "String deviceid"),

        MGR_WEARABLE_RAM_USAGE_RES("mgr_ram_usage_info_res",
                "String deviceid",
                "int ram_total"
                , "int ram_reserved"
                , "int ram_used"
                , "int ram_remain"
                , "JSONArray apps"
                , "JSONArray services"
        ),
        MGR_WEARABLE_CARD_BATTERY_REQ("mgr_battery_card_info_req",
                "String deviceid"),

        MGR_WEARABLE_CARD_BATTERY_RES("mgr_battery_card_info_res",
                "String deviceid",
                "String battery_level"
                , "int battery_charge"
                , "int remaining_time"
        ),

        /**
         * getEnumName maps "mgr_storage_clean_now_req" to the constant spelled
         * MGR_WEARABLE_STORAGE_CAEAN_NOW_REQ.
         */
        MGR_WEARABLE_STORAGE_CAEAN_NOW_REQ("mgr_storage_clean_now_req",
                "String deviceid"),

        MGR_WEARABLE_STORAGE_CAEAN_NOW_RES("mgr_storage_clean_now_res",
                "String deviceid"
        ),

        MGR_WEARABLE_RAM_CAEAN_NOW_REQ("mgr_ram_clean_now_req",
                "String deviceid",
                "JSONArray applist"),

        MGR_WEARABLE_RAM_CAEAN_NOW_RES("mgr_ram_clean_now_res",
                "String deviceid",
                "int cleaned"
        ),

        //WAPPS List APIs
        MGR_WAPPS_LIST_REQ("mgr_wapps_list_req",
                "String deviceid",
                "String clocklist",
                "String wapplistname",
                "JSONArray settinganmearray",
                "JSONArray settingdataarray",
                "JSONArray imagenamearray",
                "JSONArray imagedataarray",
                "String appsxml",
                "String appsimagename",
                "String appsimagedata"),

        /**
         * reason is a String in this family of list responses, while many other responses type it
         * int.
         */
        MGR_WAPPS_LIST_RES("mgr_wapps_list_res",
                "String deviceid",
                "String result",
                "String reason"),

        MGR_FONT_SET_REQ("mgr_font_set_req",
                "String deviceid",
                "String FamilyName"),

        /**
         * No parameters, so only msgId is ever written or readable by schema.
         */
        MGR_UPS_MODE_IND("mgr_ups_mode_ind"),

        MGR_UPS_MODE_REQ("mgr_ups_mode_req",
                "String deviceid",
                "String status"),
        MGR_UPS_MODE_RES("mgr_ups_mode_res",
                "String result",
                "String reason"),

        MGR_GPS_CHANGED_REQ("mgr_gps_changed_req",
                "String deviceid",
                "boolean gps"),
        MGR_GPS_CHANGED_RES("mgr_gps_changed_res",
                "String deviceid",
                "String result"),

        MGR_WPS_CHANGED_REQ("mgr_wps_changed_req",
                "String deviceid",
                "boolean wps"),
        MGR_WPS_CHANGED_RES("mgr_wps_changed_res",
                "String deviceid",
                "String result"),

        /**
         * Adds resultnamearray and resultdataarray to the four setting and image arrays;
         * MGR_TTS_LIST_REQ and MGR_IME_LIST_REQ below repeat the same shape.
         */
        MGR_FONT_LIST_REQ("mgr_font_list_req",
                "String deviceid",
                "String fontlist",
                "String fontlistname",
                "JSONArray settinganmearray",
                "JSONArray settingdataarray",
                "JSONArray imagenamearray",
                "JSONArray imagedataarray",
                "JSONArray resultnamearray",
                "JSONArray resultdataarray"),

        MGR_FONT_LIST_RES("mgr_font_list_res",
                "String deviceid",
                "String result",
                "String reason"),

        MGR_TTS_LIST_REQ("mgr_tts_list_req",
                "String deviceid",
                "String ttslist",
                "String ttslistname",
                "JSONArray settinganmearray",
                "JSONArray settingdataarray",
                "JSONArray imagenamearray",
                "JSONArray imagedataarray",
                "JSONArray resultnamearray",
                "JSONArray resultdataarray"),

        MGR_TTS_LIST_RES("mgr_tts_list_res",
                "String deviceid",
                "String result",
                "String reason"),

        MGR_AUTOTIMESYNC_IND("mgr_autotimesync_ind",
                "String deviceid",
                "int autotimesync"),

        MGR_IME_LIST_REQ("mgr_ime_list_req",
                "String deviceid",
                "String imelist",
                "String imelistname",
                "JSONArray settinganmearray",
                "JSONArray settingdataarray",
                "JSONArray imagenamearray",
                "JSONArray imagedataarray",
                "JSONArray resultnamearray",
                "JSONArray resultdataarray"),

        MGR_IME_LIST_RES("mgr_ime_list_res",
                "String deviceid",
                "String result",
                "String reason"),

        MGR_IME_SET_REQ("mgr_ime_set_req",
                "String deviceid",
                "String className"),

        MGR_IME_SWIFT_FILES_REQ("mgr_ime_swift_files_req",
                "String deviceid"),
        MGR_IME_SWIFT_FILES_RES("mgr_ime_swift_files_res",
                "String deviceid",
                "String result",
                "String reason"),
        /**
         * "String " + "filename" yields the same entry as the literal "String filename".
         */
        MGR_IME_LM_FILE_REQ("mgr_ime_lm_file_req",
                "String deviceid",
                "String " + "filename"),
        MGR_IME_LM_FILE_REQ_WMS_CONFIRM("mgr_ime_lm_file_req_wms_confirm",
                "String deviceid"),
        MGR_IME_LM_FILE_RES("mgr_ime_lm_file_res",
                "String deviceid"),

        MGR_IME_JSON_FILE_REQ_WMS_CONFIRM("mgr_ime_json_file_req_wms_confirm",
                "String deviceid"),
        MGR_IME_JSON_FILE_RES("mgr_ime_json_file_res",
                "String deviceid"),

        /**
         * is_circle_connected is boolean, while circle_wearing_state in the next constant is int.
         */
        MGR_CIRCLE_STATE_INFO_MSG("mgr_circle_connected_state",
                "String deviceid",
                "String circle_address",
                "boolean is_circle_connected"),

        MGR_CIRCLE_WEARING_STATE_INFO("mgr_circle_wearing_detection_state",
                "String deviceid",
                "String circle_address",
                "int circle_wearing_state"),

        MGR_CIRCLE_AUTOCONNECTION_REQ("mgr_circle_autoconnection_req",
                "String deviceid",
                "String circle_address"),

        MGR_DB_SYNC_TABLE_REQ("mgr_text_template_db_sync_req",
                "String deviceid",
                "JSONArray records",
                "JSONArray records_callreject"),

        /**
         * Two constants share "mgr_text_template_update_req" with identical schemas, so both give
         * the same conversions; getEnumName returns the _TO_GEAR name.
         */
        MGR_TEXT_TEMPLATE_UPDATE_REQ_TO_GEAR("mgr_text_template_update_req",
                "String deviceid",
                "JSONArray quick_response",
                "JSONArray call_decline"),

        MGR_TEXT_TEMPLATE_UPDATE_REQ_FROM_GEAR("mgr_text_template_update_req",
                "String deviceid",
                "JSONArray quick_response",
                "JSONArray call_decline"),
        /**
         * Same arrangement: two constants with one id and one deviceid field, and getEnumName
         * picks the _TO_GEAR one.
         */
        MGR_TEXT_TEMPLATE_IN_EDIT_MODE_REQ_TO_GEAR("mgr_text_template_in_edit_mode_req",
                "String deviceid"),
        MGR_TEXT_TEMPLATE_IN_EDIT_MODE_REQ_FROM_GEAR("mgr_text_template_in_edit_mode_req",
                "String deviceid"),
        MGR_TEXT_TEMPLATE_IN_EDIT_MODE("mgr_text_template_in_edit_ind",
                "String deviceid"),

        MGR_WATCH_FACE_RESOURCE_SEND_REQ("mgr_watch_face_resource_send_req",
                "String deviceid",
                "String filePath"),

        MGR_WATCH_FACE_RESOURCE_SEND_RES("mgr_watch_face_resource_send_res",
                "String deviceid",
                "String result"),

        MGR_WATCH_FACE_RESOURCE_SEND_RECOVERY_NOTIFY("mgr_watch_face_resource_send_recovery_notify",
                "String deviceid",
                "String result"),

        MGR_WATCH_RESOURCE_SEND_REQ("mgr_watchResourceSend_req",
                "String deviceid",
                "boolean ismdm"),
        MGR_WATCH_RESOURCE_SEND_RES("mgr_watchResourceSend_res",
                "String deviceid",
                "String version"),
        MGR_WATCHFACE_PACKAGE_RESOURCE_REQ("mgr_watchface_package_resource_req",
                "String deviceid",
                "String packagename"),
        MGR_WATCHFACE_PACKAGE_RESOURCE_RES("mgr_watchface_package_resource_res",
                "String deviceid",
                "String result"),
        MGR_WATCHFACE_BEZEL_REQ("mgr_watchfaceBezel_req",
                "String deviceid",
                "String type"),
        MGR_WATCHFACE_BEZEL_RES("mgr_watchfaceBezel_res",
                "String deviceid",
                "String bezel_type"),

        /**
         * data is int here but String or JSONArray in many other messages; it is the same "data"
         * key.
         */
        MGR_DATANETWORK_MONITOR_REQ("mgr_datanetwork_monitor_req",
                "String deviceid",
                "int data"
        ),
        MGR_DATANETWORK_MONITOR_RES("mgr_datanetwork_monitor_res",
                "String deviceid",
                "String result",
                "int reason"),
        MGR_DATANETWORK_IND("mgr_datanetwork_ind",
                "String deviceid",
                "int data"
        ),

        MGR_DATANETWORK_REQ("mgr_datanetwork_req",
                "String deviceid"),
        MGR_DATANETWORK_RES("mgr_datanetwork_res",
                "String deviceid",
                "int data"

        ),

        MGR_STARTACTIVITY_REQ("mgr_startactivity_req",
                "String deviceid",
                "String package",
                "String class",
                "String extra",
                "String value"
        ),
        MGR_STARTACTIVITY_RES("mgr_startactivity_res",
                "String deviceid",
                "String result",
                "int reason"
        ),
        MGR_WIFI_NETWORKS_INFO_IND("mgr_wifi_networks_info_ind",
                "String deviceid",
                "String WifiData"
        ),
        /**
         * Shares "mgr_reactivationlock_set_req" with MGR_NEW_GEAR_SA_RL_SET_REQ, whose fields
         * differ: no deviceid, plus apiURL, dsc and userid. getEnumName returns this constant for
         * the id.
         */
        MGR_REACTIVATION_LOCK_SET_REQ("mgr_reactivationlock_set_req",
                "String deviceid",
                "String authcode",
                "String authURL",
                "boolean is_samsung_device"),

        MGR_REACTIVATION_LOCK_SET_RES("mgr_reactivationlock_set_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_REACTIVATION_LOCK_UNLOCK_REQ("mgr_reactivationlock_unlock_req",
                "String deviceid",
                "String authcode",
                "String authURL",
                "boolean keep_setting",
                "boolean is_samsung_device"),

        MGR_REACTIVATION_LOCK_UNLOCK_RES("mgr_reactivationlock_unlock_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_NEW_GEAR_SA_RL_SET_REQ("mgr_reactivationlock_set_req",
                "String authcode",
                "String authURL",
                "String apiURL",
                "String dsc",
                "String userid"
        ),

        /**
         * reason is a String here, while MGR_REACTIVATION_LOCK_SET_RES with the same id types it
         * int.
         */
        MGR_NEW_GEAR_SA_RL_SET_RES("mgr_reactivationlock_set_res",
                "String result",
                "String reason"
        ),

        /**
         * keep_setting is a String here, but boolean in MGR_REACTIVATION_LOCK_UNLOCK_REQ, which
         * shares this wire id.
         */
        MGR_NEW_GEAR_SA_RL_UNLOCK_REQ("mgr_reactivationlock_unlock_req",
                "String authcode",
                "String authURL",
                "String keep_setting",
                "String apiURL",
                "String dsc",
                "String userid"
        ),

        MGR_NEW_GEAR_SA_RL_UNLOCK_RES("mgr_reactivationlock_unlock_res",
                "String result",
                "String reason"
        ),

        MGR_GEAR_WEAR_ONOFF_REQ("mgr_gear_wear_onoff_req",
                "String deviceid",
                "int value"),
        MGR_GEAR_WEAR_ONOFF_RES("mgr_gear_wear_onoff_res",
                "String deviceid",
                "String result"),

        MGR_GEAR_MODEM_STATE_REQ("mgr_gear_modem_state_req",
                "String deviceid",
                "boolean state"),

        MGR_ESIM_ACTIVATION_REQ("mgr_esim_activation_req",
                "String deviceid",
                "String result"),

        MGR_ESIM_ACTIVATION_RES("mgr_esim_activation_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_ESIM_ACTIVATION_STATUS_IND("mgr_esim_activation_status_ind",
                "String status",
                "int profile_count"),

        //****************** PUSH NOTIFICATION APIS ****************************
        MGR_PUSH_SERVICE_TYPE_REQ("mgr_push_service_type_req",
                "String deviceid",
                "int pushServiceType",
                "String gmCredentialId"
        ),

        MGR_PUSH_GM_REG_ID_REQ("mgr_push_gm_reg_id_req",
                "String deviceid",
                "String gmRegistrationId"
        ),
        MGR_PUSH_GM_REG_ID_RES("mgr_push_gm_reg_id_res",
                "String deviceid",
                "String result"),

        MGR_PUSH_SPP_GPG_SERVER_REQ("mgr_push_spp_gpg_server_req",
                "String deviceid",
                "String spp_gpg_server"),

        MGR_PUSH_GEAR_SPPC_TOKEN_REQ("mgr_push_gear_sppc_token_req",
                "String deviceid",
                "String gearSPPCDeviceToken"),

        MGR_PUSH_MESSAGE_TIMESTAMP_REQ("mgr_push_message_timestamp_req",
                "String deviceid",
                "String pushTimestamp"),

        MGR_SHOW_ON_GEAR_REQ("mgr_show_on_gear_req",
                "String deviceid",
                "String " + MSG_DATA),

        MGR_PUSH_APPS_LIST_REQ("mgr_push_apps_list_req",
                "String deviceid"),
        MGR_PUSH_APPS_LIST_RES("mgr_push_apps_list_res",
                "String deviceid",
                "String pushAppsList"),

        MGR_PUSH_APPS_LIST_DISABLED_REQ("mgr_push_apps_list_disabled_req",
                "String deviceid",
                "String pushAppsListDisabled"),

        MGR_SETTING_ROAMING_REQ("mgr_setting_roaming_req",
                "String deviceid",
                "boolean isRoaming"),
        MGR_SETTING_ROAMING_RES("mgr_setting_roaming_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_CALL_FORWARDING_SERVICE_ENABLE_IND("mgr_call_forwarding_service_enable_ind",
                "String deviceid",
                "int value"),

        /**
         * The only field is package_name; there is no deviceid entry.
         */
        MGR_NOTIFICATION_GEAR_APP_BLOCK_REQ("mgr_notification_gear_app_block_req",
                "String package_name"),
        MGR_NOTIFICATION_GEAR_APP_BLOCK_RES("mgr_notification_gear_app_block_res",
                "String package_name",
                "int result"),

        MGR_NOTIFICATION_GEAR_APP_UNBLOCK_REQ("mgr_notification_gear_app_unblock_req",
                "String package_name"),
        MGR_NOTIFICATION_GEAR_APP_UNBLOCK_RES("mgr_notification_gear_app_unblock_res",
                "String package_name",
                "int result"),

        MGR_NOTIFICATION_SHOW_WHILE_WEARING_GEAR_REQ("mgr_show_noti_while_wearing_gear_req",
                "String deviceid",
                "boolean value"),
        MGR_NOTIFICATION_SHOW_WHILE_WEARING_GEAR_RES("mgr_show_noti_while_wearing_gear_res",
                "int wear_status"),

        /**
         * sound and vibration are int, read with getInt.
         */
        MSG_NOTIFICATION_ALERT_SETTINGS_REQ("mgr_notification_watch_app_custom_req",
                "String package_name",
                "String type",
                "int sound",
                "int vibration"),

        MSG_NOTIFICATION_ALERT_SETTINGS_DETAIL_REQ("mgr_notification_watch_app_custom_detail_req",
                "String package_name",
                "String type",
                "int value",
                "String play"),

        /**
         * received_time is int. getInt converts a larger number through intValue, which does not
         * keep values beyond the int range.
         */
        MSG_NOTIFICATION_FROM_WATCH_IND("msg_notification_from_watch_ind",
                "String package_name",
                "String pending_reason",
                "int received_time"),

        /**
         * One of the four ids isGeneralMessage accepts. Its keys "from" and "data" equal MSG_FROM
         * and MSG_DATA.
         */
        MGR_APP_MESSAGE_DELIVERY_REQ("mgr_app_message_delivery_req",
                "String from",
                "String data"),
        /**
         * Also accepted by isGeneralMessage; it uses "to" in place of "from".
         */
        MGR_APP_MESSAGE_DELIVERY_RES("mgr_app_message_delivery_res",
                "String to",
                "String data"),
        /**
         * This id and the response below are the host ids that isGeneralMessage accepts; both
         * carry only data.
         */
        MGR_HOST_MESSAGE_DELIVERY_REQ("mgr_host_message_delivery_req",
                "String " + MSG_DATA),
        MGR_HOST_MESSAGE_DELIVERY_RES("mgr_host_message_delivery_res",
                "String " + MSG_DATA),

        MGR_HOST_BATTERY_LEVEL_REQ("mgr_host_battery_level_req",
                "String deviceid"),
        MGR_HOST_BATTERY_LEVEL_RES("mgr_host_battery_level_res",
                "String deviceid",
                "int battery_level"),
        MGR_SAMSUNG_ACCOUNT_LOGIN_REQ("mgr_samsung_account_login_req",
                "String authcode",
                "String authURL",
                "String apiURL",
                "String dsc",
                "String userid"),
        MGR_SAMSUNG_ACCOUNT_LOGIN_RES("mgr_samsung_account_login_res",
                "String result",
                "String reason"),
        /**
         * Wire ids in this group lack the "mgr_" prefix, and getEnumName matches them as they are.
         */
        MGR_GENERAL_MESSAGE_SAMSUNG_ACCOUNT_LOGIN("samsung_account_login",
                "String dsc",
                "boolean check_mobile_account_exist"),
        MGR_GENERAL_MESSAGE_SAMSUNG_ACCOUNT_LOGIN_INFO("samsung_account_login_info",
                "String userid"),
        MGR_GENERAL_MESSAGE_GEAR_SETTING_MIRRORING_SYNC_REQ("gear_setting_mirroring_sync_req",
                "String " + MSG_DATA),
        /**
         * This and the next constant have no parameters, so only msgId is written.
         */
        MGR_GENERAL_MESSAGE_SAMSUNG_ACCOUNT_LOGOUT("samsung_account_logout"),
        MGR_GENERAL_MESSAGE_SAMSUNG_CONNECT_EULA_STATE_REQ("samsung_connect_eula_state_req"),
        MGR_GENERAL_MESSAGE_SAMSUNG_CONNECT_EULA_STATE_RES("samsung_connect_eula_state_res",
                "int result"),

        MGR_ESIM2_SGC_SERVER_REQ("mgr_esim2SGCServer_req",
                "String deviceid",
                "int sim_slot",
                "String host_mcc",
                "String host_mnc"),
        MGR_ESIM2_SGC_SERVER_RES("mgr_esim2SGCServer_res",
                "String deviceid",
                "String " + MSG_DATA,
                "String result",
                "int reason",
                "String type"),
        /**
         * Reuses "mgr_esim2SGCServer_res" with a single different field; getEnumName returns
         * MGR_ESIM2_SGC_SERVER_RES for that id.
         */
        MGR_ESIM2SGCSERVER_CHINA_CTC_RES("mgr_esim2SGCServer_res",
                "String " + "china_ctc_string"),
        /**
         * GMFeature and CheckServiceData are JSONArray and are read without coercion.
         */
        MGR_ESIM2_ES_CHECK_SERVICE_STATUS_REQ("mgr_esim2ESCheckServiceStatus_req",
                "String deviceid",
                "int version",
                "JSONArray GMFeature",
                "String result",
                "int resultCode",
                "JSONArray CheckServiceData",
                "int phoneScenario"),
        MGR_ESIM2_ES_CHECK_SERVICE_STATUS_RES("mgr_esim2ESCheckServiceStatus_res",
                "String deviceid",
                "String result",
                "int reason"),
        MGR_ESIM2_PROFILE_LIST_REQ("mgr_esim2ProfileList_req",
                "String deviceid"),
        MGR_ESIM2_PROFILE_LIST_RES("mgr_esim2ProfileList_res",
                "String deviceid",
                "int count",
                "JSONArray list"),
        MGR_ESIM2_PROFILE_SEARCH_REQ("mgr_esim2ProfileSearch_req",
                "String deviceid",
                "String type",
                "JSONArray " + MSG_DATA,
                "boolean isChina",
                "String subscriptionType"),
        /**
         * Same 12 fields in the same order as MGR_ESIM2_PROFILE_INSTALL_RES, under a different id.
         */
        MGR_ESIM2_PROFILE_SEARCH_RES("mgr_esim2ProfileSearch_res",
                "String deviceid",
                "String result",
                "int reason",
                "String profileId",
                "String carrier",
                "int extraRequestType",
                "String profileName",
                "String iconType",
                "String imageData",
                "String profileOwner",
                "String gid1",
                "String gid2"),
        MGR_ESIM2_PROFILE_INSTALL_REQ("mgr_esim2ProfileInstall_req",
                "String deviceid",
                "String result",
                "String confirmationCode",
                "boolean isOOBE",
                "boolean isChina"),
        MGR_ESIM2_PROFILE_INSTALL_PROGRESS_IND("mgr_esim2ProfileInstallProgress_ind",
                "String deviceid",
                "String result"),
        MGR_ESIM2_PROFILE_INSTALL_RES("mgr_esim2ProfileInstall_res",
                "String deviceid",
                "String result",
                "int reason",
                "String profileId",
                "String carrier",
                "int extraRequestType",
                "String profileName",
                "String iconType",
                "String imageData",
                "String profileOwner",
                "String gid1",
                "String gid2"),
        MGR_ESIM2_PROFILE_ENABLE_REQ("mgr_esim2ProfileEnable_req",
                "String deviceid",
                "String profileId",
                "boolean isOOBE",
                "boolean isChina"),
        MGR_ESIM2_PROFILE_ENABLE_RES("mgr_esim2ProfileEnable_res",
                "String deviceid",
                "String profileId",
                "String result"),
        MGR_ESIM2_PROFILE_DISABLE_REQ("mgr_esim2ProfileDisable_req",
                "String deviceid",
                "String profileId",
                "boolean isOOBE",
                "boolean isChina"),
        MGR_ESIM2_PROFILE_DISABLE_RES("mgr_esim2ProfileDisable_res",
                "String deviceid",
                "String profileId",
                "String result"),
        MGR_ESIM2_PROFILE_RESET_REQ("mgr_esim2ProfileReset_req",
                "String deviceid",
                "String profileId",
                "boolean isOOBE",
                "boolean isChina"),
        MGR_ESIM2_PROFILE_RESET_RES("mgr_esim2ProfileReset_res",
                "String deviceid",
                "String result"),
        MGR_ESIM2_PROFILE_DELETE_REQ("mgr_esim2ProfileDelete_req",
                "String deviceid",
                "String profileId",
                "boolean isOOBE",
                "boolean isChina"),
        MGR_ESIM2_PROFILE_DELETE_RES("mgr_esim2ProfileDelete_res",
                "String deviceid",
                "String profileId",
                "String result"),
        MGR_ESIM2_MODEM_ON_REQ("mgr_esim2ModemOn_req",
                "String deviceid",
                "String state"),
        MGR_ESIM2_MODEM_ON_RES("mgr_esim2ModemOn_res",
                "String deviceid",
                "String result",
                "int reason"),
        MGR_ESIM2_PROFILE_NICKNAME_SET_REQ("mgr_esim2NicknameSet_req",
                "String deviceid",
                "String profileId",
                "String nickname"),
        MGR_ESIM2_PROFILE_NICKNAME_SET_RES("mgr_esim2NicknameSet_res",
                "String deviceid",
                "String profileId",
                "String result"),
        MGR_ESIM2_SHOWON_DEVICE_REQ("mgr_esim2_showon_device_req", "String deviceid", "String type"),
        MGR_ESIM2_SHOWON_DEVICE_RES("mgr_esim2_showon_device_res", "String deviceid", "String result", "int reason"),
        /**
         * The id "active_info" has no "mgr_" prefix. data is JSONObject, so only the schema-free
         * fromJSON returns it.
         */
        MGR_ESIM2_ONENUMBER_INFO_REQ("active_info", "JSONObject " + MSG_DATA),

        MGR_ESIM2_PROFILE_DOWNLOAD_REQ("mgr_esim2ProfileDownload_req",
                "String deviceid",
                "String type",
                "JSONArray " + MSG_DATA),

        MGR_ESIM2_PROFILE_DOWNLOAD_RES("mgr_esim2ProfileDownload_res",
                "String deviceid",
                "String result",
                "int reason",
                "String profileId"),

        MGR_ESIM2_PROFILE_INFO_ALLOW_REQ("mgr_esim2ProfileInfoAllow_req",
                "String deviceid",
                "String carrier",
                "int extraRequestType"),

        MGR_ESIM2_PROFILE_INFO_ALLOW_RES("mgr_esim2ProfileInfoAllow_res",
                "String deviceid",
                "String result",
                "String confirmationCode",
                "boolean isOOBE"),

        MGR_ESIM2_MODIFY_PROFILE_REQ("mgr_esim2ModifyProfile_req",
                "String deviceid",
                "String profileId",
                "String type",
                "boolean isOOBE"),

        /**
         * ppr is the only int; enabled is a String, not a boolean.
         */
        MGR_ESIM2_MODIFY_PROFILE_RES("mgr_esim2ModifyProfile_res",
                "String deviceid",
                "String result",
                "String type",
                "String profileId",
                "String profileName",
                "String plmn",
                "String enabled",
                "String providerName",
                "String nickName",
                "int ppr"
        ),

        MGR_NUMBERSYNC_REGISTER_RES("mgr_numbersync_register_res",
                "String deviceid",
                "boolean state"),

        MGR_NUMBERSYNC_STATE_RES("mgr_numbersync_state_res",
                "String deviceid",
                "boolean state"),

        MGR_NUMBERSYNC_POST_SETUP_REQ("mgr_numbersync_post_setup_req",
                "String deviceid",
                "String deeplink"),

        MGR_NUMBERSYNC_POST_SETUP_RES("mgr_numbersync_post_setup_res",
                "String deviceid",
                "String result",
                "int reason"),

        MGR_NUMBERSYNC_SYNC_REQ("mgr_numbersync_sync_req",
                "String deviceid",
                "boolean numbersync_registered",
                "boolean numbersync_onoff"),
        /**
         * Declared before MGR_FN_NUMBERSYNC_PHONE_SIM_INFO_REQ, which reuses its id, so
         * getEnumName resolves that id to this constant.
         */
        MGR_NUMBERSYNC_PHONE_SIM_INFO_REQ("mgr_numbersync_phoneSimInfo_req", "String deviceid"),
        MGR_NUMBERSYNC_PHONE_SIM_INFO_RES("mgr_numbersync_phoneSimInfo_res", "String deviceid",
                "String mcc",
                "String mnc",
                "String number"
        ),

        /**
         * Eleven constants from here on share one five-field layout: int msgType, String nodeId,
         * int result, int reason and JSONArray data. Six of them reuse wire ids of the earlier
         * numbersync constants with different fields, and getEnumName resolves those ids to the
         * earlier ones.
         */
        MGR_FN_NUMBERSYNC_POST_SETUP_REQ("mgr_numbersync_post_setup_req",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        /**
         * The AUTO_TAC and NUMBER constants in this group have wire ids that no other constant
         * uses.
         */
        MGR_WEARABLE_AUTO_TAC_REQ("mgr_numbersync_setup_req",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_WEARABLE_AUTO_TAC_RES("mgr_numbersync_setup_res",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_WEARABLE_AUTO_TAC("mgr_numbersync_sync_code",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_WEARABLE_NUMBER_REQUEST("mgr_wearable_number_req",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_WEARABLE_NUMBER_RESULT("mgr_wearable_number_res",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_FN_NUMBERSYNC_PHONE_SIM_INFO_REQ("mgr_numbersync_phoneSimInfo_req",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_FN_NUMBERSYNC_PHONE_SIM_INFO_RES("mgr_numbersync_phoneSimInfo_res",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_FN_NUMBERSYNC_POST_SETUP_RES("mgr_numbersync_post_setup_res",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_FN_NUMBERSYNC_REGISTER_RES("mgr_numbersync_register_res",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),
        MGR_FN_NUMBERSYNC_STATE_RES("mgr_numbersync_state_res",
                "int msgType",
                "String nodeId",
                "int result",
                "int reason",
                "JSONArray " + MSG_DATA),

        /**
         * className and data, both read as String.
         */
        MGR_APPCONTROL_IND("mgr_appControl_ind",
                "String className",
                "String " + MSG_DATA
        ),
        /**
         * Hyphenated ids without the "mgr" prefix, matched as written.
         */
        MGR_GENERAL_MESSAGE_TRACKER_ACTIVATE_REQ("geofinder-activate-req",
                "String value"),
        MGR_GENERAL_MESSAGE_TRACKER_ACTIVATE_RES("geofinder-activate-res",
                "String result"),

        MGR_WIFI_NETWORK_MONITOR_REQ("mgr_wifi_network_monitor_req",
                "String deviceid",
                "boolean is_request"),
        MGR_WIFI_NETWORK_MONITOR_RES("mgr_wifi_network_monitor_res",
                "String deviceid",
                "boolean res"),
        MGR_SIM_STATE_CHANGED_IND("mgr_sim_state_changed_ind",
                "String deviceid",
                "String mnc",
                "String mcc",
                "String csc"),

        /**
         * Mixed types: boolean eSIMSupport, int profile_count and JSONArray esimProfileList.
         * toJSON needs 12 arguments in this order.
         */
        MGR_INITIAL_CONFIG_JSON_RES("mgr_initial_config_json_res",
                "String deviceid",
                "String model_number",
                "String model_name",
                "String serial",
                "boolean eSIMSupport",
                "int profile_count",
                "String eID",
                "JSONArray esimProfileList",
                "String imei",
                "boolean isSplitDownloadSupport",
                "String sw_version",
                "String cmccSpecVer"),

        MGR_DIRECT_BOOT_MODE("mgr_DirectBootMode_ind",
                "String request"),

        MGR_PHONE_BATTERY_STATE_IND("mgr_phone_battery_state_ind",
                "int state"),

        /**
         * remaining_time is long here but int in MGR_WEARABLE_SMART_MANAGER_RES and
         * MGR_WEARABLE_CARD_BATTERY_RES.
         */
        MGR_WEARABLE_BATTERY_STATE_IND("mgr_wearable_battery_state_ind",
                "int state",
                "int level",
                "long remaining_time"),

        /**
         * count is an int sent alongside the data array; nothing in this class checks it against
         * the array's length.
         */
        MGR_D2D_SYNC_REQ("mgr_d2d_sync_req",
                "int count",
                "JSONArray " + MSG_DATA),

        MGR_D2D_SYNC_RES("mgr_d2d_sync_res",
                "int result",
                "String reason"),

        MGR_WATCH_CMC_REGISTER_REQ("mgr_watch_cmc_register_req",
                "String deviceid",
                "String setting_value"),

        MGR_WATCH_CMC_REGISTER_RES("mgr_watch_cmc_register_res",
                "String deviceid",
                "String result",
                "int error_code",
                "String error_description"),

        MGR_WATCH_CMC_VALUE_CHANGED("mgr_watch_cmc_value_changed",
                "String deviceid",
                "String setting_value"),

        MGR_ACCOUNT_LINKING_REQ("mgr_account_linking_req",
                "String requestType"),
        MGR_ACCOUNT_LINKING_RES("mgr_account_linking_res",
                "String requestType",
                "String result",
                "int reason"),
        MGR_MSG_PRELOADED_MSG_REQ("mgr_msgPreloadedMsg_req"),
        MGR_MSG_PRELOADED_MSG_RES("mgr_msgPreloadedMsg_res",
                "String path",
                "String version",
                "String result"
        ),
        /**
         * The constant is spelled RUNSTONE while its id says runestone; getEnumName maps
         * "mgr_runestone_onoff_req" to "MGR_RUNSTONE_ONOFF_REQ".
         */
        MGR_RUNSTONE_ONOFF_REQ("mgr_runestone_onoff_req",
                "String value"
                , "String deviceid"
        ),

        MGR_RUNESTONE_APP_MARK_CHANGED_REQ("mgr_runestone_app_mark_changed_req",
                "JSONArray supportedServices"),

        MGR_RUNESTONE_DM_MARK_CHANGED_REQ("mgr_runestone_personal_info_mark_changed_req",
                "JSONArray personalInformation"),
        /**
         * package_name is String and result is int; the semicolon after this constant ends the
         * constant list.
         */
        MGR_RUNESTONE_APP_MARK_CHANGED_RES("mgr_runestone_app_mark_changed_res",
                "String package_name",
                "int result");

        /**
         * Wire id sent under msgId; it is not unique across constants, as the shared ids above
         * show.
         */
        private final String mMsg;
        /**
         * Holds the varargs array as passed, which is empty when a constant lists no parameters.
         */
        private String[] params;

        /**
         * Stores the array without copying, so getParams hands out this same array.
         */
        HMMessage(String Msg, String... params) {
            mMsg = Msg;
            this.params = params;
        }

        /**
         * Returns the wire id, not the constant name; name() or toString() give the name.
         */
        public String getMsgId() {
            return mMsg;
        }

        /**
         * Returns the stored array itself, so writing into it changes the schema that every later
         * toJSON and fromJSON call sees for this constant.
         */
        public String[] getParams() {
            return params;
        }
    }
}
