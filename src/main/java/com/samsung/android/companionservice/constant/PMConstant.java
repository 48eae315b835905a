/*
 * Shared constants for the companion service's app-store and package code: broadcast actions,
 * preference names and keys, numeric option and request codes, store deep-link URIs and logging
 * suffixes. Every field of an interface is implicitly public static final, so classes read these
 * by name or inherit them by implementing the interface. The two nested enums are implicitly
 * public and static.
 */
package com.samsung.android.companionservice.constant;

import java.io.File;

public interface PMConstant {
    String APP_UPDATE_REQUEST_ACTION = "com.samsung.android.gearOplugin.APP_UPDATE_REQUEST";
    String UNKNOWN_SOURCES_CHECK_RESULT_FOR_APK = "com.samsung.android.gearOplugin.nomarketapp_exists_device_result";
    String NOMARKETAPP_EXIST_INTENT = "com.samsung.android.gearOplugin.nomarketapp_exists";
    String SHOWN_UNKNOWN_SOURCES_POP_UP_FOR_APK = "com.samsung.android.gearOplugin.nomarketapp_exists_device";
    String SHOWN_APP_RATING_POP_UP = "com.samsung.android.gearOplugin.APP_RATING_POP_UP";
    String ACTION_CLEAR_WEBSTORE_NOTIFICATION = "com.samsung.android.companionservice.pm.CLEAR_WEBSTORE_NOTIFICATION";
    String ACTION_SHOW_ON_PHONE = "android.intent.action.SHOW_ON_PHONE";
    int AUTO_UPDATE_ALWAYS = 2;
    /**
     * The default auto-update option equals AUTO_UPDATE_WIFI_ONLY (1), not DISABLED (0) or ALWAYS
     * (2).
     */
    int AUTO_UPDATE_DEFAULT_OPTION = 1;
    int AUTO_UPDATE_DISABLED = 0;
    /**
     * The notification codes run the other way from the auto-update codes: 0 means enabled and is
     * the default, and 1 means disabled, so 0 must not be read as "off" here.
     */
    int AUTO_UPDATE_NOTIFICATION_DEFAULT_OPTION = 0;
    int AUTO_UPDATE_NOTIFICATION_DISABLED = 1;
    int AUTO_UPDATE_NOTIFICATION_ENABLED = 0;
    int AUTO_UPDATE_WIFI_ONLY = 1;
    int CATEGORY_TYPE = 4;
    String CLOSE_STORE = "CloseStore";
    String CONFIG = "config";
    int CONTENT_TYPE = 3;
    String DEVICEID = "deviceId";
    String DEVICE_FEATURE_WEARABLE_FMM_OFFLINE_FINDING = "support.offline.finding";
    int DETAIL_TYPE = 1;
    /**
     * These thresholds share a nine-digit form and are ordered 420000000 < 420301110 < 420315000 <
     * 421000000; the last value is shared by two constants.
     */
    int EXPECTED_VERSION_FOR_USING_GEARTRANSFERNOTI = 421000000;
    int EXPECTED_VERSION_FOR_USING_MYAPPSALLAPI = 421000000;
    int EXPECTED_VERSION_FOR_USING_SUGGESTEDCATEGORY = 420000000;
    int EXPECTED_VERSION_FOR_USING_SAMSUNGMEMBERS = 420301110;
    int EXPECTED_VERSION_FOR_USING_SAMSUNGAPPSAPI = 420315000;
    int EXPECTED_VERSION_FOR_RENEWAL = 400000000;
    String FAKE_MODEL_NAME = "fakeModelName";
    String CLOSE_SECOND_WEBVIEW = "CloseWebview";
    String GOOGLE_PLAY_STORE_PACKAGE_NAME = "com.android.vending";
    String OPEN_BROWSER_URL = "OpenBrowser";
    String OPEN_SECOND_WEBVIEW = "OpenWebview";
    String STATE = "state";
    String UNINTALL_GEARAPP = "UninstallGearApp";
    String OPEN_OR_APPLY_GEARAPP = "OpenOrApplyGearApp";
    String GET_GEARAPP_INFO_LIST = "GetGearAppInfoList";
    /**
     * String.split takes a regular expression, so splitting on APP_SEPARATOR needs Pattern.quote
     * because '|' is special. '@' has no special meaning.
     */
    String APP_INFO_SEPARATOR = "@";
    String APP_SEPARATOR = "||";
    String SIGN_OUT = "SignOut";
    String GET_GEAR_BINARY_VERSION = "GetGearBinaryVersion";
    String GET_SUPPORT_FEATURE_LIST = "GetSupportFeatureList";
    String WATCH_PLATFORM_VERSION = "watchPlatformVersion";
    String TEMP_COMPANION_APP_APK_FILE_PATH_INFO = "tempFileForGearCompanionApp";
    String UPDATE_AVAILABLE_APP_LIST_TEMP_FILE = "updateAppList_tempfile";
    /**
     * ISVOLTMODEL and isVoltDevice are strings, not booleans, so callers must compare them with
     * equals.
     */
    String ISVOLTMODEL = "N";
    String DOWNLOAD_FOLDER = "pm";
    int HTTP_PROTOCOL_TIMEOUT = 40000;
    String isVoltDevice = "false";
    String LINKTYPE = "linkType";
    /**
     * The login and logout request codes (1000, 2000) lie outside the 1–16 range of the
     * REQUEST_OPEN codes, so the two sets cannot clash.
     */
    int LOGIN_REQUEST_CODE = 1000;
    int LOGOUT_REQUEST_CODE = 2000;
    int MAIN_TYPE = 0;
    String NONSAMSUNG_RENEWAL_OPEN_CATEGORY_TAB = "main/category";
    String NONSAMSUNG_RENEWAL_OPEN_ESSENTIAL_TAB_FOR_ONLY_VOLT = "main/volt_essential";
    String NONSAMSUNG_RENEWAL_OPEN_MYAPPS_TAB = "myApps";
    String NONSAMSUNG_RENEWAL_OPEN_TOP_TAB_FOR_ONLY_VOLT = "main/volt_top";
    String NONSAMSUNG_RENEWAL_OPEN_BESTPCIK_TAB = "main/Bestpcik";
    String NONSAMSUNG_RENEWAL_OPEN_TOP_TAB = "main/top";
    String NONSAMSUNG_RENEWAL_OPEN_WATCHFACE_TAB_FOR_ONLY_VOLT = "main/volt_watchface";
    String PPMT_PREF = "ppmt_pref";
    String PPMT_APPLICATION_ID = "YOUR_PPMT_APPLICATION_ID";
    int SELLER_TYPE = 2;
    int REQUEST_OPEN_BESTPCIK_TAB = 3;
    int REQUEST_OPEN_DETAIL_PAGE = 13;
    int REQUEST_OPEN_ESSENTIAL_TAB_FOR_ONLY_VOLT = 10;
    int REQUEST_OPEN_FEATURED_TAB = 5;
    /**
     * REQUEST_OPEN_GEAR_WATCH_TAB and REQUEST_OPEN_TOP_CATEGORY_WATCH are both 14, so a receiver
     * cannot tell them apart, and one switch cannot use both as case labels.
     */
    int REQUEST_OPEN_GEAR_WATCH_TAB = 14;
    int REQUEST_OPEN_GEAR_CATEGORY_TAB = 15;
    int REQUEST_OPEN_LANGUAGE_DOWNLOAD_PAGE = 16;
    int REQUEST_OPEN_CATEGORY_TAB = 2;
    int REQUEST_OPEN_MYAPPS_TAB = 1;
    int REQUEST_OPEN_MYUPDATE_TAB = 8;
    int REQUEST_OPEN_TOP_PAID_TAB = 7;
    int REQUEST_OPEN_TOP_FREE_TAB = 6;
    int REQUEST_OPEN_SAMSUNGAPPS_FOR_OLDER_VERSION = 12;
    int REQUEST_OPEN_TOP_CATEGORY_WATCH = 14;
    int REQUEST_OPEN_TOP_TAB = 4;
    int REQUEST_OPEN_TOP_TAB_FOR_ONLY_VOLT = 11;
    int REQUEST_OPEN_WATCHFACE_TAB_FOR_ONLY_VOLT = 9;
    String TEST_WEB_STORE_FOLDER = "test_web_store";
    String WATCH_CARD_BUTTON_LOGGING = "watchface";
    String WATCH_CARD_ITEM_LOGGING = "watchface_item";
    String WEBSTORE_TEST_PREF = "webstore_test_pref";
    String WEBSTORE_IMAGEFILE_NAME = "webstore_imagefile_name.png";
    String WEBVIEW_UI_CONTROL_CANCEL_INSTALLING = "com.samsung.android.waterplugin.uicontrol.CANCEL_INSTALLING";
    String WEBVIEW_UI_CONTROL_GET_GM_STATE = "com.samsung.android.waterplugin.uicontrol.GET_GM_STATE";
    String WEBVIEW_UI_CONTROL_SET_DELETED = "com.samsung.android.waterplugin.uicontrol.SET_DELETED";
    String WEBVIEW_UI_CONTROL_SET_INSTALLED = "com.samsung.android.waterplugin.uicontrol.SET_INSTALLED";
    /**
     * The array reference is final but its elements are not, so a write to any element changes the
     * list for every class that reads it.
     */
    String WEBSTORE_URL_LIST[] = {
        "203.0.113.10", "store.example", "cn-store.example", "stg-img.example", "stg-store.example", "stg-store-alt.example"
    };
    String WEB_STORE_DOMAIN = "web_store_Domain";
    String WEB_STORE_MCC = "web_store_mcc";
    /**
     * The three entries are the kebab-case forms of the command strings UNINTALL_GEARAPP,
     * OPEN_OR_APPLY_GEARAPP and GET_GEARAPP_INFO_LIST.
     */
    String FEATURE_LIST[] = {
        "uninstall-gear-app", "open-or-apply-gear-app", "gear-app-info-list"
    };
    String WEBAPIVERSION = "5.0";
    /**
     * A method call builds this value, so it is not a compile-time constant; it is computed when
     * the interface is initialized, and callers do not inline it. Its folder text repeats
     * TEST_WEB_STORE_FOLDER literally, so changing one does not change the other. With '/' as the
     * separator it is "test_web_store/test_config.txt".
     */
    String PARAMETERS_FILE_LOCAL_PATH = (new StringBuilder()).append("test_web_store").append(File.separator).append("test_config.txt").toString();
    String HOST_MAINPAGE = "MainPage";
    String HOST_DETAILED_PAGE = "Details";
    String HOST_DOWNLOAD = "Download";
    String HOST_PERMISSIONS = "Permissions";
    String PACKAGENAME = "packageName";
    String APP_RATING_PREFERENCE = "app_rating_pref";
    String PM_SHARED_PREFERENCE = "pmsharedprefernece";
    String APP_RATING_COUNT_PREFERENCE = "app_rating_count_pref";
    String APP_RATING_LAST_COUNTING_DATE = "app_rating_last_counting_date";
    String APP_RATING_COUNT = "app_rating_count";
    String APP_RATING_FLAG = "app_rating_flag";
    String NO_THANKS_FLAG = "no_thanks_flag";
    String APP_CRASH_FLAG = "app_crash_flag";
    String APP_RATING_IMPACT_ACTION_VALUE = "impact_action_value";
    /**
     * Each logging suffix begins with '?', so appending it to a URI that already has a query
     * produces a second '?'.
     */
    String SAMSUNG_APPS_LOGGING_MYAPPSCARD_MORE = "?source=gmfromappscard";
    String SAMSUNG_APPS_LOGGING_MYAPPSCARD_ITEM = "?source=gmfromappscard_item";
    String SAMSUNG_APPS_LOGGING_WATCHFACE_MORE = "?source=gmfromwatchcard";
    String SAMSUNG_APPS_LOGGING_WATCHFACE_ITEM = "?source=gmfromwatchcard_item";
    String SAMSUNG_APPS_LOGGING_BANNER = "?source=gmbanner";
    String SAMSUNG_APPS_LOGGING_NORMAL = "?source=gmapps";
    /**
     * URIs ending in '/' take a suffix by plain concatenation, with no separator added.
     */
    String WATER_PRODUCT_DETAIL = "samsungapps://WaterProductDetail/";
    String SAMSUNG_GALAXY_STORE_TOP_WATCHFACE_LIST = "samsungapps://TopList/watchface";
    String SAMSUNG_GALAXY_STORE_GEAR_CATEGORY_LIST = "samsungapps://GearCategoryList/0000004252";
    String SAMSUNG_OLDER_OPEN_MAIN_TAB = "samsungapps://MainCategoryList/";

    /**
     * The GearMain path index is not the REQUEST_OPEN code: FEATURED is request 5 but index 0,
     * TOP_FREE is request 6 but index 1, and the GEAR_WATCH tab is request 14 but index 6.
     */
    String SAMSUNG_RENEWAL_OPEN_ESSENTIAL_TAB_FOR_ONLY_VOLT = "samsungapps://GearMain/4";
    String SAMSUNG_RENEWAL_OPEN_FEATUERED_TAB = "samsungapps://GearMain/0";
    String SAMSUNG_RENEWAL_OPEN_GEAR_CATEGORY_TAB = "samsungapps://GearMain/7";
    String SAMSUNG_RENEWAL_OPEN_GEAR_WATCH_TAB = "samsungapps://GearMain/6";
    String SAMSUNG_RENEWAL_OPEN_MYAPPS_TAB = "samsungapps://GearMyApps/";
    String SAMSUNG_RENEWAL_OPEN_MYUPDATE_TAB = "samsungapps://GearMyUpdates/";
    String SAMSUNG_RENEWAL_OPEN_PRODUCT_DETAIL = "samsungapps://GearProductDetail/";
    String SAMSUNG_RENEWAL_OPEN_PRODUCT_SET_LIST = "samsungapps://GearProductSetList/";
    String SAMSUNG_RENEWAL_OPEN_TOP_FREE_TAB = "samsungapps://GearMain/1";
    String SAMSUNG_RENEWAL_OPEN_TOP_PAID_TAB = "samsungapps://GearMain/2";
    String SAMSUNG_RENEWAL_OPEN_WATCHFACE_TAB_FOR_ONLY_VOLT = "samsungapps://GearMain/3";

    String SAMSUNG_RENEWAL_OPEN_TOP_TAB_FOR_ONLY_VOLT = "samsungapps://GearMain/5";
    String SAMSUNG_DISCOVER_VIEW_MORE_TAB = "samsungapps://GearCategoryList/";

    String SENDTRACKS_TIP = "SENDTRACKS_TIP";
    String SENDTRACKS_TIP_FLAG_KEY = "canshow";

    // Apps Card Button Log
    String APPS_CARD_BUTTON_LOGGING = "appsforyou";
    String APPS_CARD_ITEM_LOGGING = "appsforyou_item";

    /**
     * TYPE lists five specific kinds, followed by ALL as the last constant.
     */
    enum TYPE {
        CLOCK,
        WAPP,
        FONT,
        TTS,
        IME,
        ALL
    }

    enum LinkType {
        Main,
        AppDetail
    }

}
