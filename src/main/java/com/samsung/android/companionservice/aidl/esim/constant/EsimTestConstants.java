/*
 * Holds fixed strings, ints and string arrays shared by eSIM test code: key strings, labels for
 * option lists, notification and mode identifiers, mock values, and response message ids with
 * their tags. Some arrays reference the scalar constants, while others repeat their text as
 * literals. A change to a scalar therefore reaches only the arrays that reference it. MsgGroup
 * ties each MSGID_ response id to its TAG_MSG_ tag and offers a static lookup from id to tag.
 */
package com.samsung.android.companionservice.aidl.esim.constant;

import android.graphics.Bitmap;

public interface EsimTestConstants {
    public static final String BOTTOM_NEXT_BUTTON_CLICK = "BOTTOM_NEXT_BUTTON_CLICK";
    public static final String CONTENTS_DELTA_QR_ACTIVATION_BUTTON_CLICK = "CONTENTS_DELTA_QR_BUTTON_CLICK";
    /**
     * The values from here through CONTENTS_EXCEPTION_WATCH_NOT_SUPPORTED_IN_THE_REGION are the
     * thirteen error labels that UI_EXCEPTION_LIST repeats word for word. Editing one of them
     * means editing that array literal too.
     */
    public static final String CONTENTS_EXCEPTION_DEFAULT = "DEFAULT";
    public static final String CONTENTS_EXCEPTION_EID_NOT_MATCHED_WITH_WATCH_ERROR = "EID not matched";
    public static final String CONTENTS_EXCEPTION_NO_SUBSCRIPTION_FOUND = "No subscription found";
    public static final String CONTENTS_EXCEPTION_OFFLINE_NO_PROFILE_OR_INVALID_PROFILE_ERROR = "No profile or invalid profile";
    public static final String CONTENTS_EXCEPTION_PHONE_NOT_COMPATIBLE = "Phone not compatible";
    public static final String CONTENTS_EXCEPTION_PPR_NOT_ALLOWED = "PPR not allowed";
    public static final String CONTENTS_EXCEPTION_PREV_PROFILE_ACTIVE = "Prev profile active";
    public static final String CONTENTS_EXCEPTION_QRCODE_NOT_VALID_ERROR = "QRcode not valid error";
    public static final String CONTENTS_EXCEPTION_TOO_MANY_WRONG_CONFIRMATION_CODE = "Wrong confirmation code";
    public static final String CONTENTS_EXCEPTION_VF_UK_ERROR = "VF UK error";
    public static final String CONTENTS_EXCEPTION_VZW_MVS_NOT_AVAILABLE_ERROR = "Vzw mvs not available";
    public static final String CONTENTS_EXCEPTION_WATCH_NOT_SUPPORTED_BY_THE_CARRIER = "(carrier) Watch not supported";
    public static final String CONTENTS_EXCEPTION_WATCH_NOT_SUPPORTED_IN_THE_REGION = "(region) Watch not supported";
    public static final String EMPTY_STRING = "";
    public static final String ESIM_ES_SCENARIO_DEFAULT = "Default";
    public static final String ESIM_ES_SCENARIO_NO_WEBVIEW = "No Webview";
    public static final String ESIM_ES_SCENARIO_SHOW_WEBVIEW = "Show Webview";
    public static final String ESIM_TEST_CARRIER_NAME = "SEC_TEST";
    /**
     * ESIM_TEST_DESTROY_XML_DATA, ESIM_TEST_ODA_INITIALIZE, ESIM_TEST_OOBE, ESIM_TEST_NOTIFICATION
     * and ESIM_TEST_MODE take the distinct values 1 to 5. ESIM_TEST_RESULT_FAIL also equals 1, so
     * a bare 1 alone does not tell which group it came from.
     */
    public static final int ESIM_TEST_DESTROY_XML_DATA = 1;
    public static final String ESIM_TEST_DEVICE_ID = "22:75:89:40:6E:59";
    public static final String ESIM_TEST_HIDE = "hide";
    public static final int ESIM_TEST_MODE = 5;
    public static final int ESIM_TEST_NOTIFICATION = 4;
    /**
     * Every ESIM_TEST_NOTI_ value is collected in ESIM_NOTIFICATION_TEST except
     * ESIM_TEST_NOTI_TEST_MODE, which that array leaves out.
     */
    public static final String ESIM_TEST_NOTI_ACTIVATE_COMPLETED = "ACTIVATE_COMPLETED";
    public static final String ESIM_TEST_NOTI_ACTIVATING = "ACTIVATING";
    public static final String ESIM_TEST_NOTI_ACTIVATION_FAILED = "ACTIVATION_FAILED";
    public static final String ESIM_TEST_NOTI_BG_DOWNLOAD_ADDED = "BG_DOWNLOAD_ADDED";
    public static final String ESIM_TEST_NOTI_BG_DOWNLOAD_ADDING = "BG_DOWNLOAD_ADDING";
    public static final String ESIM_TEST_NOTI_BG_DOWNLOAD_ERROR = "BG_DOWNLOAD_ERROR";
    public static final String ESIM_TEST_NOTI_BG_DOWNLOAD_ES_ERROR = "BG_DOWNLOAD_ES_ERROR";
    public static final String ESIM_TEST_NOTI_BG_DOWNLOAD_PREPARING = "BG_DOWNLOAD_PREPARING";
    public static final String ESIM_TEST_NOTI_BG_DOWNLOAD_RECONNECT = "BG_DOWNLOAD_RECONNECT";
    public static final String ESIM_TEST_NOTI_REGISTER_ESIM_CHINA_APP = "REGISTER_ESIM_CHINA_APP";
    public static final String ESIM_TEST_NOTI_SETUP_NETWORK = "SETUP_NETWORK";
    public static final String ESIM_TEST_NOTI_SIM_CHANGE = "SIM_CHANGE";
    public static final String ESIM_TEST_NOTI_TEST_MODE = "NOTI_TEST_MODE";
    public static final int ESIM_TEST_ODA_INITIALIZE = 2;
    public static final int ESIM_TEST_ODA_SCENARIO_NONE = 0;
    public static final int ESIM_TEST_OOBE = 3;
    public static final String ESIM_TEST_PROFILE_ID = "0534F";
    /**
     * Result codes: 0 marks success and 1 marks failure.
     */
    public static final int ESIM_TEST_RESULT_FAIL = 1;
    public static final int ESIM_TEST_RESULT_SUCCESS = 0;
    public static final String ESIM_TEST_SHOW = "show";
    public static final String ESIM_TEST_VISIBLE = "visible";
    public static final String GET_LISTVIEW_FOR_TEST = "GET_LISTVIEW_FOR_TEST";
    public static final String KEY_ESIM_OPERATOR_LIST = "esim_operator_list";
    /**
     * Several key values here contain spaces, such as "oda scenario err" and "xml load", so
     * lookups have to use these constants rather than retyped text.
     */
    public static final String KEY_ESIM_TEST_MODE = "key_test_mode";
    public static final String KEY_ESIM_TEST_ODA_SCENARIO_ERR = "oda scenario err";
    public static final String KEY_ESIM_TEST_ODA_SCENARIO_NAME = "oda scenario name";
    public static final String KEY_ESIM_TEST_OPEARTOR_NAME = "operator name";
    public static final String KEY_ESIM_TEST_SUBSCRIPTION_TYPE = "subcription type";
    public static final String KEY_ESIM_TEST_XML_LOAD = "xml load";
    public static final String KEY_QR_TEST_MODE = "qr_test_mode";
    public static final String KEY_TEST_NOTIFICATION_TC = "test_notification_tc";
    public static final String MOCK_ACTIVATION_CODE = "mockActivationCode";
    public static final String MOCK_ADDRESS = "mockAddress";
    public static final String MOCK_API_NAME = "mockApiName";
    public static final int MOCK_BATTERY_LEVEL = 60;
    /**
     * MOCK_BITMAP is null, so any code that takes it receives no bitmap and has to accept null.
     */
    public static final Bitmap MOCK_BITMAP = null;
    public static final String MOCK_BODY = "mockBody";
    public static final int MOCK_CALL_FORK_STATUS = 1;
    public static final String MOCK_CARRIER_ID = "mockCarrierId";
    public static final String MOCK_CARRIER_NAME = "mockCarrierName";
    public static final String MOCK_CHECK_SERVICE_STATUS_TYPE = "mockCheckServiceStatusType";
    public static final String MOCK_COOKIES = "mockCookies";
    public static final String MOCK_DEVICE_ID = "mockDeviceId";
    public static final String MOCK_DISPLAY_NAME = "mockDisplayName";
    public static final boolean MOCK_ENABLED = true;
    public static final int MOCK_ENTITLEMENT_SERVER = 1;
    public static final String MOCK_ERR_CODE = "mockErrCode";
    public static final String MOCK_ERR_STRING = "mockErrString";
    public static final String MOCK_ES_SENDER_ID = "mock EsSenderId";
    public static final int MOCK_EXTRA_REQUEST_TYPE = 1;
    public static final String MOCK_GM_FEATURE = "mockGMFeature";
    public static final String MOCK_HEADERS = "mockHeaders";
    public static final String MOCK_ICON_TYPE = "mock icon type";
    public static final String MOCK_IMAGE_DATA = "mock image data";
    public static final int MOCK_INDEX = 1;
    public static final String MOCK_JSON_SGCSERVER_DATA = "data";
    public static final String MOCK_JSON_SGCSERVER_TYPE = "mockServerType";
    public static final String MOCK_KEY = "mockKey";
    public static final int MOCK_LOG_SYNC_STATUS = 1;
    public static final String MOCK_MCC = "450";
    public static final String MOCK_METHOD_TYPE = "mockMethodType";
    public static final String MOCK_MNC = "11";
    public static final String MOCK_MSG_ID = "mock msg id";
    public static final int MOCK_MSG_SYNC_STATUS = 1;
    public static final String MOCK_NETWORK_ACTIVATED = "mockNetworkActivated";
    public static final String MOCK_ONE_NUMBER_STATE = "mockOneNumberState";
    public static final String MOCK_OPERATOR_NAME = "mockOperatorName";
    public static final String MOCK_PATH = "mock path";
    public static final String MOCK_PEAR_ID = "mockPearID";
    public static final int MOCK_PHONE_SIM_COUNT = 1;
    public static final int MOCK_PHONE_SIM_ID = 101;
    /**
     * MOCK_PLMN is MOCK_MCC followed by MOCK_MNC: "450" + "11" gives "45011". All three have to
     * change together to stay consistent.
     */
    public static final String MOCK_PLMN = "45011";
    public static final int MOCK_PPR = 1;
    public static final String MOCK_PRIMARY_DEVICE_IMSI = "mockPrimaryDeviceIMSI";
    public static final String MOCK_PROFILE_DATA = "testProfileData";
    public static final String MOCK_PROFILE_ID = "mockProfileId";
    public static final String MOCK_PROFILE_NAME = "mockProfileName";
    public static final String MOCK_PROFILE_NICKNAME = "mockProfileNickname";
    public static final String MOCK_PROFILE_OWNER = "mock profile owner";
    public static final String MOCK_PROVISIONING = "mockProvisioning";
    public static final String MOCK_RAW_DATA = "mockRawData";
    public static final int MOCK_REASON = 1;
    public static final String MOCK_RESULT = "mock result";
    public static final int MOCK_SELECTED_SIM_SLOT = 1;
    public static final String MOCK_SERVICE_STATUS = "mock Service Status";
    public static final String MOCK_SIM_ID = "mockSimId";
    /**
     * MOCK_SIM_INDEX holds the text "1", the string form of the int MOCK_INDEX.
     */
    public static final String MOCK_SIM_INDEX = "1";
    public static final String MOCK_SIM_NUMBER = "mockSimNumber";
    public static final String MOCK_SIM_OPERATOR = "mockSimOperator";
    public static final int MOCK_SS_OPERATION_STATUS = 1;
    public static final String MOCK_SUBSCRIPTION = "mock subscription";
    public static final int MOCK_SUBSCRIPTION_LIST_SIZE = 1;
    public static final int MOCK_SUBSCRIPTION_PRIORITY = 1;
    public static final String MOCK_SUB_ID_1 = "mockSubId1";
    public static final String MOCK_SUB_ID_2 = "mockSubId2";
    public static final String MOCK_TASK = "mockTask";
    public static final String MOCK_TASK_VALUE = "mockTaskValue";
    public static final String MOCK_URL = "mockUrl";
    public static final String MOCK_VALUE = "mockValue";
    public static final String MOCK_VERSION = "mock version";
    /**
     * Each MSGID_ value ends in _res and is paired with exactly one TAG_MSG_ value through a
     * MsgGroup constant.
     */
    public static final String MSGID_BATTERY = "mgr_watchBattery_res";
    public static final String MSGID_FINISH_SETUP = "mgr_esim2FinishNetworkSetup_res";
    public static final String MSGID_LOOKUP = "mgr_esim2SGCServer_res";
    public static final String MSGID_MODEM_ON = "mgr_esim2ModemOn_res";
    public static final String MSGID_NICKNAME_SETUP = "mgr_esim2NicknameSet_res";
    public static final String MSGID_PROFILE_DELETE = "mgr_esim2ProfileDelete_res";
    public static final String MSGID_PROFILE_DISABLE = "mgr_esim2ProfileDisable_res";
    public static final String MSGID_PROFILE_ENABLE = "mgr_esim2ProfileEnable_res";
    public static final String MSGID_PROFILE_INSTALL = "mgr_esim2ProfileInstall_res";
    public static final String MSGID_PROFILE_RESET = "mgr_esim2ProfileReset_res";
    public static final String MSGID_PROFILE_SEARCH = "mgr_esim2ProfileSearch_res";
    public static final String NAVIGATE_TO_TEST_PROGRESS_SCREEN = "NAVIGATE_TO_TEST_PROGRESS_SCREEN";
    /**
     * OS_Q and OS_R are Android API levels 29 and 30. SDK_MODIFIER is the name of the
     * Build.VERSION field that holds the API level.
     */
    public static final int OS_Q = 29;
    public static final int OS_R = 30;
    public static final int ODA_SCENARIO_DOWNLOAD_PROFILE_WITHOUT_WEBVIEW = 20;
    public static final int ODA_SCENARIO_DOWNLOAD_PROFILE_WITH_WEBVIEW = 13;
    public static final String SDK_MODIFIER = "SDK_INT";
    public static final String STRING_TRUE = "true";
    public static final String TAG_MSG_BATTERY_RES = "batteryMsg";
    public static final String TAG_MSG_FINISH_NETWORK_SETUP_RES = "finishNetworkSetupMsg";
    public static final String TAG_MSG_LOOKUP_SERVER_RES = "lookupMsg";
    public static final String TAG_MSG_MODEM_ON_RES = "modemOnMsg";
    public static final String TAG_MSG_NICKNAME_SET_RES = "nickNameSetMsg";
    public static final String TAG_MSG_PROFILE_DELETE_RES = "profileDeleteMsg";
    public static final String TAG_MSG_PROFILE_DISABLE_RES = "profileDisableMsg";
    public static final String TAG_MSG_PROFILE_ENABLE_RES = "profileEnableMsg";
    public static final String TAG_MSG_PROFILE_INSTALL_RES = "profileInstallMsg";
    public static final String TAG_MSG_PROFILE_RESET_RES = "profileResetMsg";
    public static final String TAG_MSG_PROFILE_SEARCH_RES = "profileSearchMsg";
    /**
     * TAG_ONLINE, TAG_OFFLINE and TAG_QRCODE reappear as literal text in TAG_SUBSCRIPTION_LIST and
     * inside the ESIM_AUTO_FULL_TEST_LIST entries.
     */
    public static final String TAG_OFFLINE = "offline";
    public static final String TAG_ONLINE = "online";
    public static final String TAG_QRCODE = "qrCode";
    public static final String TEST_MODE_VALUE_OFF = "off";
    public static final String TEST_MODE_VALUE_ON = "on";
    /**
     * Built from the constants rather than literals. Its twelve entries come in an order that
     * differs from their declarations.
     */
    public static final String[] ESIM_NOTIFICATION_TEST = {ESIM_TEST_NOTI_ACTIVATE_COMPLETED, ESIM_TEST_NOTI_ACTIVATING, ESIM_TEST_NOTI_ACTIVATION_FAILED, ESIM_TEST_NOTI_SIM_CHANGE, ESIM_TEST_NOTI_SETUP_NETWORK, ESIM_TEST_NOTI_REGISTER_ESIM_CHINA_APP, ESIM_TEST_NOTI_BG_DOWNLOAD_PREPARING, ESIM_TEST_NOTI_BG_DOWNLOAD_ADDING, ESIM_TEST_NOTI_BG_DOWNLOAD_ADDED, ESIM_TEST_NOTI_BG_DOWNLOAD_RECONNECT, ESIM_TEST_NOTI_BG_DOWNLOAD_ERROR, ESIM_TEST_NOTI_BG_DOWNLOAD_ES_ERROR};
    public static final String[] UI_SUBSCRIPTION_LIST = {"OffLine Subscription", "ODA Subscription", "QR Subscription", "eSIM Exception"};
    /**
     * UI_OFF_DELTA_LIST and UI_QR_DELTA_LIST each hold only "NONE", while UI_ODA_DELTA_LIST holds
     * five labels.
     */
    public static final String[] UI_OFF_DELTA_LIST = {"NONE"};
    public static final String[] UI_ODA_DELTA_LIST = {"ODA+QA Delta", "[SAM]Only ODA Support", "[SAM]Not Support QR", "[SAM]ODA and QR Support", "[SAM]Not Support ODA and QR"};
    public static final String[] UI_QR_DELTA_LIST = {"NONE"};
    /**
     * Fourteen entries: the thirteen CONTENTS_EXCEPTION_ texts retyped as literals, starting with
     * "DEFAULT", then "NONE" last, which matches no exception constant.
     */
    public static final String[] UI_EXCEPTION_LIST = {"DEFAULT", "Phone not compatible", "(carrier) Watch not supported", "(region) Watch not supported", "QRcode not valid error", "Wrong confirmation code", "EID not matched", "No profile or invalid profile", "Prev profile active", "PPR not allowed", "VF UK error", "Vzw mvs not available", "No subscription found", "NONE"};
    /**
     * The same texts as TAG_ONLINE, TAG_OFFLINE and TAG_QRCODE, in that order, written as
     * literals.
     */
    public static final String[] TAG_SUBSCRIPTION_LIST = {"online", "offline", "qrCode"};
    /**
     * Each entry joins operator, subscription tag and scenario with hyphens. For example,
     * "EE-online-No Webview" is operator EE, tag TAG_ONLINE and ESIM_ES_SCENARIO_NO_WEBVIEW.
     * "SKT-offline-none" uses a lowercase "none" as its third part, unlike the "NONE" in the delta
     * lists.
     */
    public static final String[] ESIM_AUTO_FULL_TEST_LIST = {"EE-online-No Webview", "SKT-offline-none", "Telstra-online-No Webview", "TMO-online-No Webview", "VODA_DE-qrCode-none"};
    /**
     * Six operators: the first five are the operators named in ESIM_AUTO_FULL_TEST_LIST, and
     * Orange has no entry there.
     */
    public static final String[] ESIM_OPERATOR_LIST = {"EE", "SKT", "Telstra", "TMO", "VODA_DE", "Orange"};
    /**
     * Literal copies of the three ESIM_ES_SCENARIO_ values, in the order Default, Show Webview, No
     * Webview.
     */
    public static final String[] ES_SCENARIO_LIST = {"Default", "Show Webview", "No Webview"};

    /**
     * Each constant pairs a TAG_MSG_ tag with a MSGID_ response id. Constant names do not always
     * match their pair: MSG_PROFILE_INFO_ALLOW_REQ carries the profile install pair,
     * MSG_PROFILE_DOWNLOAD_RES the profile search pair, and MSG_ACTIVATE_PROFILE_RES the modem-on
     * pair.
     */
    public enum MsgGroup {
        MSG_LOOKUP_SERVER_RES(EsimTestConstants.TAG_MSG_LOOKUP_SERVER_RES, EsimTestConstants.MSGID_LOOKUP),
        MSG_BATTERY_RES(EsimTestConstants.TAG_MSG_BATTERY_RES, EsimTestConstants.MSGID_BATTERY),
        MSG_PROFILE_ENABLE_RES(EsimTestConstants.TAG_MSG_PROFILE_ENABLE_RES, EsimTestConstants.MSGID_PROFILE_ENABLE),
        MSG_PROFILE_DELETE_RES(EsimTestConstants.TAG_MSG_PROFILE_DELETE_RES, EsimTestConstants.MSGID_PROFILE_DELETE),
        MSG_PROFILE_DISABLE_RES(EsimTestConstants.TAG_MSG_PROFILE_DISABLE_RES, EsimTestConstants.MSGID_PROFILE_DISABLE),
        MSG_PROFILE_RESET_RES(EsimTestConstants.TAG_MSG_PROFILE_RESET_RES, EsimTestConstants.MSGID_PROFILE_RESET),
        MSG_NICKNAME_SET_RES(EsimTestConstants.TAG_MSG_NICKNAME_SET_RES, EsimTestConstants.MSGID_NICKNAME_SETUP),
        MSG_PROFILE_INFO_ALLOW_REQ(EsimTestConstants.TAG_MSG_PROFILE_INSTALL_RES, EsimTestConstants.MSGID_PROFILE_INSTALL),
        MSG_PROFILE_DOWNLOAD_RES(EsimTestConstants.TAG_MSG_PROFILE_SEARCH_RES, EsimTestConstants.MSGID_PROFILE_SEARCH),
        MSG_ACTIVATE_PROFILE_RES(EsimTestConstants.TAG_MSG_MODEM_ON_RES, EsimTestConstants.MSGID_MODEM_ON),
        MSG_FINISH_NETWORK_SETUP_RES(EsimTestConstants.TAG_MSG_FINISH_NETWORK_SETUP_RES, EsimTestConstants.MSGID_FINISH_SETUP);
        
        /**
         * Both fields are set once in the constructor and read only through the private getters.
         */
        private String msgId;
        private String msgTag;

        /**
         * Instance accessor. The public static getMsgTag(String) shares its name but is a separate
         * overload that takes an id.
         */
        private String getMsgTag() {
            return this.msgTag;
        }

        /**
         * Scans every constant without stopping at a match, so if two constants shared an id the
         * last one declared would win; with the eleven distinct ids here, at most one matches. An
         * unknown id returns null, and so does a null id, since equals(null) is false. Example:
         * "mgr_watchBattery_res" matches MSG_BATTERY_RES and returns "batteryMsg".
         */
        public static String getMsgTag(String msgId) {
            String result = null;
            for (MsgGroup msg : values()) {
                if (msg.getMsgId().equals(msgId)) {
                    result = msg.getMsgTag();
                }
            }
            return result;
        }

        /**
         * Arguments come tag first, then id, which is the reverse of the field declaration order.
         * New constants therefore have to list the TAG_MSG_ value before the MSGID_ value.
         */
        MsgGroup(String msgTag, String msgId) {
            this.msgTag = msgTag;
            this.msgId = msgId;
        }

        private String getMsgId() {
            return this.msgId;
        }
    }
}
