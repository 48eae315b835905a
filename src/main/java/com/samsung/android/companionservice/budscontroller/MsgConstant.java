/*
 * Shared string keys, values and integer message ids used in traffic with the manager app. These
 * include intent actions for finding its messenger, attribute names for device fields, message
 * names, error codes and literal values.
 */
package com.samsung.android.companionservice.budscontroller;

public class MsgConstant {
    /**
     * The intent actions are used to locate and announce the manager's messenger service.
     */
    public static final String ACTION_MESSENGER = "com.samsung.accessory.hearablemgr.ACTION_MESSENGER";
    public static final String ACTION_MESSENGER_READY = "com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY";
    /**
     * Attribute keys name fields in exchanged data. LastActivatedManager reads "connected" and
     * "package_name" from device Bundles with the same spellings.
     */
    public static final String ATTR_ADDRESS = "address";
    public static final String ATTR_ALIAS = "alias";
    public static final String ATTR_BATTERY_C = "battery_c";
    public static final String ATTR_BATTERY_I = "battery_i";
    public static final String ATTR_BATTERY_L = "battery_l";
    public static final String ATTR_BATTERY_R = "battery_r";
    public static final String ATTR_BLOCK_TOUCH = "block_touch";
    public static final String ATTR_BT_ALIAS = "bt_alias";
    public static final String ATTR_BT_NAME = "bt_name";
    public static final String ATTR_COLOR = "color";
    public static final String ATTR_CONNECTED = "connected";
    public static final String ATTR_CONNECTION_LIST = "connection_list";
    public static final String ATTR_COUPLED = "coupled";
    public static final String ATTR_ERROR = "error";
    public static final String ATTR_EXTRA = "extra";
    public static final String ATTR_LAST_ACTIVATED = "last_activated";
    public static final String ATTR_MSG_ID = "msg_id";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_NOISE_CONTROLS = "noise_controls";
    public static final String ATTR_PACKAGE_NAME = "package_name";
    public static final String ATTR_PLACEMENT_L = "placement_l";
    public static final String ATTR_PLACEMENT_R = "placement_r";
    public static final String ATTR_REQ_ID = "req_id";
    public static final String ATTR_REQ_NODE = "req_node";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_WEARING_L = "wearing_l";
    public static final String ATTR_WEARING_R = "wearing_r";
    /**
     * Error codes; ERROR_NULL and VALUE_NULL hold the same text, "null".
     */
    public static final String ERROR_MANAGER_OFFLINE = "manager_offline";
    public static final String ERROR_MSG_ERROR = "message_error";
    public static final String ERROR_NULL = "null";
    public static final String KEY_STRING = "string";
    /**
     * Message names; each request with a reply pairs with a name formed by appending
     * MSG_SUFFIX_RSP, for example "get_device" + "_rsp" = "get_device_rsp".
     */
    public static final String MSG_CHANGED_CONNECTION_STATE = "changed_connection_state";
    public static final String MSG_CHANGED_DEVICE = "changed_device";
    public static final String MSG_CHANGED_PROVIDER = "changed_provider";
    public static final String MSG_GET_DEVICE = "get_device";
    public static final String MSG_GET_DEVICE_RSP = "get_device_rsp";
    public static final String MSG_GET_PROVIDER = "get_provider";
    public static final String MSG_GET_PROVIDER_RSP = "get_provider_rsp";
    /**
     * Used as Message.what values. ManagerConnection sends MSG_ID_CONNECTED with its receiving
     * Messenger as the opening handshake; the three ids are distinct, so a what value maps to one
     * kind.
     */
    public static final int MSG_ID_CONNECTED = 1000;
    public static final int MSG_ID_JSON = 2000;
    public static final int MSG_ID_STRING = 3000;
    public static final String MSG_LAUNCH_MANAGER = "launch_manager";
    public static final String MSG_LAUNCH_MANAGER_RSP = "launch_manager_rsp";
    public static final String MSG_REJECT_MESSAGE = "reject_message";
    public static final String MSG_REJECT_MESSAGE_RSP = "reject_message_rsp";
    public static final String MSG_SET_DEVICE = "set_device";
    public static final String MSG_SET_DEVICE_RSP = "set_device_rsp";
    /**
     * Appending this to a request name gives its response name, as in the MSG_*_RSP pairs above.
     */
    public static final String MSG_SUFFIX_RSP = "_rsp";
    /**
     * Boolean and null values are carried as text.
     */
    public static final String VALUE_FALSE = "false";
    public static final String VALUE_NULL = "null";
    /**
     * These literal strings are prefixed VALUE_PLACEMENT_, matching the placement_l and
     * placement_r attribute keys.
     */
    public static final String VALUE_PLACEMENT_IN_CLOSE_CASE = "in_close_case";
    public static final String VALUE_PLACEMENT_IN_EAR = "in_ear";
    public static final String VALUE_PLACEMENT_IN_OPEN_CASE = "in_open_case";
    public static final String VALUE_PLACEMENT_OUTSIDE = "outside";
    public static final String VALUE_TRUE = "true";
}
