/*
 * Collects constants for Samsung account integration: client ids, package names, intent actions,
 * extra keys, a request code enum, watch model labels and version thresholds.
 */
package com.samsung.android.plugin.sharedlib.samsungaccount

object Config {
    /**
     * Unlike its neighbours this is a val, not const, so it is not inlined at call sites and
     * cannot be used where a compile-time constant is required.
     */
    val WM_CLIENT_ID = "YOUR_WM_CLIENT_ID"
    const val WATCH_SAMSUNG_ACCOUNT_CLIENT_ID = "YOUR_WATCH_SA_CLIENT_ID"
    const val CMC_CLIENT_ID = "YOUR_CMC_CLIENT_ID"
    /**
     * The account type and the client package use the same string.
     */
    const val SAMSUNG_ACCOUNT_TYPE = "com.osp.app.signin"
    const val SAMSUNG_ACCOUNT_CLIENT_PACKAGE = "com.osp.app.signin"
    const val WATCH_SA_CLIENT_PACKAGE_NAME = "com.samsung.android.wearable.samsungaccount"
    const val DATA_VALUE = "DATA_VALUE"
    const val BUNDLE = "BUNDLE"
    const val POPUP_MODE = "popup"
    const val VALUE_MODE_ACCOUNT_VERIFY = "ACCOUNT_VERIFY"
    const val VALUE_MODE_LOGIN_PUSH_OTP = "mode_login_push_otp"
    const val VALUE_MODE_RESET_PASSWORD_OTP = "mode_reset_password_otp"
    const val KEY_NODE_ID = "node_id"
    const val ACTION_SIGNOUT_COMPLETED = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"
    const val ACTION_RESIGNIN_COMPLETED = "com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED"
    const val ACTION_SIGNIN_COMPLETED = "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"
    const val ACTION_CONFIRM_PASSWORD_POPUP = "com.msc.action.samsungaccount.CONFIRM_PASSWORD_POPUP"
    const val ACTION_SIGNIN_POPUP = "com.msc.action.samsungaccount.SIGNIN_POPUP"
    /**
     * Concatenated at compile time into "com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT".
     */
    const val ACTION_ADD_SAMSUNG_ACCOUNT = SAMSUNG_ACCOUNT_CLIENT_PACKAGE + ".action.ADD_SAMSUNG_ACCOUNT"
    const val ACTION_OPEN_SASETTINGS = "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"
    const val ACTION_OPEN_PERSONAL_INFORMATION = "com.samsung.android.samsungaccount.action.OPEN_PERSONAL_INFORMATION"
    const val ACTION_OPEN_PUSH_RECOMMEND_ACTIVITY = "com.samsung.android.samsungaccount.action.PUSH_RECOMMEND_ACTIVITY"
    const val ACTION_REQUEST_ACCESSTOKEN = "com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN"
    const val ACTION_CUSTOMIZED_SERVICE_COLLECTION = "com.samsung.account.SA_CUSTOMIZED_SERVICE_COLLECTION"
    const val KEY_LOGIN_PUSH_POPUP_MODE = "key_login_push_popup_mode"
    const val KEY_CUSTOMIZE_SERVICE_COLLECTION = "customize_service_collection"
    const val KEY_CUSTOMIZE_ADVERTISE = "customize_advertise"
    const val KEY_CS_LAST_UPDATED_TIME = "cs_last_updated_time"
    const val KEY_CUSTOMIZE_SERVICE_COLLECTION_TIME = "customize_service_collection_time"
    // COMMON SETTINGS
    const val KEY_COMMON_SETTING_MODE = "MODE"
    /**
     * These are extra or bundle key names and are case-sensitive: "MODE" and "OSP_VER" are upper
     * case, while the rest are lower case.
     */
    const val KEY_COMMON_APP_PACKAGE = "mypackage"
    const val KEY_COMMON_LOGIN_ID = "login_id"
    const val KEY_COMMON_CLIENT_ID = "client_id"
    const val KEY_COMMON_ACCOUNT_MODE = "account_mode"
    const val KEY_COMMON_OSP_VER = "OSP_VER"
    const val KEY_COMMON_CLIENT_SECRET = "client_secret"
    const val KEY_ADDITIONAL = "additional"

    // Watch Samsung Account
    const val ACTION_WATCH_SIGNIN_COMPLETED = "com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED"
    const val ACTION_WATCH_SIGNIN_FAILED = "com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_FAILED"
    /**
     * Joins into one constant ending in "action.ACTION_WEB_ACCESS_TOKEN_BY_APPID", so the ACTION_
     * prefix also appears inside the value, unlike the neighbouring actions.
     */
    const val ACTION_WEB_ACCESS_TOKEN_BY_APP_ID = "com.samsung.android.wearable.samsungaccount.action." +
            "ACTION_WEB_ACCESS_TOKEN_BY_APPID"
    const val ACTION_WEB_SIGNIN_COMPLETED = "com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED"
    const val ACTION_WEB_ACCESS_TOKEN_VALID = "com.samsung.android.wearable.samsungaccount.action." +
            "WEB_ACCESS_TOKEN_VALID"
    /**
     * A fixed compile-time string; nothing in this object generates or varies it.
     */
    const val RANDOM_CLIENT_SECRET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456"
    /**
     * If the ordinals are used as codes, they run from 0 (SIGN_IN) to 5 (EXPLICIT_SIGN_IN), so
     * inserting or reordering entries shifts every later code.
     */
    enum class RequestCode {
        SIGN_IN,
        CONFIRM_PASSWORD,
        ACCESS_TOKEN,
        AUTH_CODE,
        AUTH_INFO,
        EXPLICIT_SIGN_IN
    }

    const val WATCH_UNIFIED = "WatchManager"
    const val WATCH6 = "Watch6"
    const val WATCH7= "Watch7"
    /**
     * Declared as Long, so comparisons against Long version codes need no conversion.
     */
    const val WATCH_SA_VERSION_RESOLVING_FC = 310011100L
    /**
     * A plain Int 36 rather than a reference into Build.VERSION_CODES, so it compiles even when
     * the compile SDK does not define that name.
     */
    const val BAKLAVA = 36

}
