/*
 * Groups shared keys, values and codes for the Samsung account flows into nested holder classes.
 * Each holder keeps its constants in a companion object. Several entries reuse constants from
 * Config or TokenType, so one string can appear under more than one name.
 */
package com.samsung.android.plugin.sharedlib.samsungaccount

import android.app.Activity

object Constants {

    /**
     * Two separate file names, so clearing one file leaves the other untouched.
     */
    const val SA_SHARED_PREFERENCE = "samsung_account_prefs"
    const val SA_WATCH_SHARED_PREFERENCE = "samsung_account_watch_prefs"

    /**
     * The two request codes differ, so an activity result can tell web sign-in apart from regular
     * sign-in.
     */
    const val REQUEST_CODE_SIGNIN_WEB = 2000
    const val REQUEST_CODE_SIGNIN = 1999

    /**
     * Activity.RESULT_OK is -1 and RESULT_CANCELED is 0. RESULT_FAILED takes 1, the same value as
     * Activity.RESULT_FIRST_USER.
     */
    const val RESULT_OK = Activity.RESULT_OK
    const val RESULT_CANCELED = Activity.RESULT_CANCELED
    const val RESULT_FAILED = 1
    /**
     * The key is "error_code", while SABundleKey.KEY_ERROR_CODE is "ErrorCode", so a bundle must
     * be read with the key that matches how it was written.
     */
    const val COMMON_ERROR_CODE = "error_code"
    const val COMMON_ERROR_MESSAGE = "error_message"
    // Samsung Account message path
    const val SAMSUNG_ACCOUNT_MESSAGE_PATH = "/watch_samsungaccount"

    /**
     * These classes serve only as namespaces, with constants reached as, for example,
     * Constants.WebRequestMode.FROM_OOBE.
     */
    class WebRequestMode {
        companion object {
            const val FROM_OOBE = "from_oobe"
            const val FROM_WATCH = "from_watch"
            const val WATCH_LOGIN = "watch_login"
            const val SIGN_OUT = "sign_out"
            const val CHECK_TOKEN_VALIDITY = "check_token_validity"
            const val ACCESS_TOKEN_REQUEST_WITH_APP_ID = "access_token_request_with_app_id"
            /**
             * The value is "stup_download_api", and any comparison matches this exact string, not
             * the constant's name.
             */
            const val STUB_DOWNLOAD_API = "stup_download_api"
            const val DEFAULT = "default"
        }
    }

    /**
     * States are plain strings; nothing here encodes an order or the allowed moves between them.
     */
    class WatchLoginState {
        companion object {
            const val NONE = "none"
            const val REQUESTED = "requested"
            const val REQUEST_FAILED = "request_failed"
            const val SYNC_WAITING = "sync_waiting"
            const val COMPLETED = "completed"
            const val FAILED = "failed"
            const val ID_CONFIRMED = "id_confirmed"
        }
    }

    class WatchLoginErrorCode {
        companion object {
            /**
             * Codes fall into a 1000 group and a 2000 group.
             */
            const val NETWORK_ERROR = 1000
            const val INTERNAL_ERROR = 1001
            const val BUNDLE_IS_EMPTY = 1002
            const val SIGN_IN_API_FAILED = 2000
            const val DUPLICATE_SIGN_IN_REQUEST = 2001
        }
    }

    class DataKey {
        companion object {
            /**
             * An alias of Config.KEY_NODE_ID ("node_id"), so changing Config changes this too.
             */
            const val NODE_ID = Config.KEY_NODE_ID
            const val ACTIVITY_ACTION = "ACTIVITY_ACTION"
            const val ACTIVITY_RESULT_CODE = "ACTIVITY_RESULT_CODE"
            const val COMMON_PACKAGE_NAME = "package_name"
            /**
             * COMMON_CLIENT_ID and KEY_CLIENT_ID are both "client_id", as is
             * Config.KEY_COMMON_CLIENT_ID, so all three address the same bundle entry.
             */
            const val COMMON_CLIENT_ID = "client_id"
            const val COMMON_SA_RESPONSE_BUNDLE = "sa_response_bundle"
            const val SA_CUSTOMIZE_SERVICE_BUNDLE = "sa_customize_service_bundle"
            const val KEY_CHINA_AGREEMENT = "sa_china_agreement"
            const val KEY_CLIENT_ID = "client_id"
            const val KEY_SCOPE = "scope"
            /**
             * "mcc" equals TokenType.VALUE_MCC, and MODE's "mode" equals WebSdk.MODE.
             */
            const val MCC = "mcc"
            const val MODE = "mode"
            const val DEVICE_DISPLAY_NAME = "device_display_name"
            const val DEVICE_SECURITY_CODE = "device_security_code"
        }
    }

    class DataValue {
        companion object {
            /**
             * Each value equals its own constant name, so the string seen in a bundle or a log is
             * the name itself.
             */
            const val ACTION_RESPONSE_SIGN_IN_COMPLETED = "ACTION_RESPONSE_SIGN_IN_COMPLETED"
            const val ACTION_REQUEST_AUTH_INFO = "ACTION_REQUEST_AUTH_INFO"
            const val ACTION_REQUEST_AUTH_CODE = "ACTION_REQUEST_AUTH_CODE"
            const val ACTION_REQUEST_ACCESS_TOKEN = "ACTION_REQUEST_ACCESS_TOKEN"
            const val ACTION_REQUEST_SIGNIN_VIEW = "ACTION_REQUEST_SIGNIN_VIEW"
            const val ACTION_REQUEST_CONFIRM_PASSWORD_VIEW = "ACTION_REQUEST_CONFIRM_PASSWORD_VIEW"
            const val ACTION_REQUEST_OPEN_PERSONAL_INFORMATION = "ACTION_REQUEST_OPEN_PERSONAL_INFORMATION"
            const val ACTION_REQUEST_OPEN_PUSH_RECOMMEND_VIEW = "ACTION_REQUEST_OPEN_PUSH_RECOMMEND_VIEW"
            const val ACTION_REQUEST_TNC_AGREEMENT = "ACTION_REQUEST_TNC_AGREEMENT"
            const val ACTION_RESPONSE_SIGN_OUT_COMPLETED = "ACTION_RESPONSE_SIGN_OUT_COMPLETED"
            const val ACTION_RESPONSE_SIGN_OUT_ERROR = "ACTION_RESPONSE_SIGN_OUT_ERROR"
            const val ACTION_RESPONSE_SIGN_IN_ERROR = "ACTION_RESPONSE_SIGN_IN_ERROR"
            const val ACTION_REQUEST_SIGN_OUT = "ACTION_REQUEST_SIGN_OUT"
            const val ACTION_REQUEST_LOGIN_ID = "ACTION_REQUEST_LOGIN_ID"
            const val ACTION_UPDATE_DISPLAY_DEVICE_NAME = "ACTION_UPDATE_DISPLAY_DEVICE_NAME"
            const val ACTION_REQUEST_SYNC_MCC = "ACTION_REQUEST_SYNC_MCC"
            const val ACTION_CHECK_SIGNIN_STATE = "ACTION_CHECK_SIGNIN_STATE"
            const val ACTION_CUSTOMIZED_SERVICE_COLLECTION = "ACTION_CUSTOMIZED_SERVICE_COLLECTION"
        }
    }
    class SABundleKey {
        companion object {
            const val KEY_AUTHCODE = "authcode"
            const val KEY_ERROR_CODE = "ErrorCode"
            /**
             * KEY_ERROR_MESSAGE equals COMMON_ERROR_MESSAGE, but the error code keys differ in
             * spelling and case.
             */
            const val KEY_ERROR_MESSAGE = "error_message"
            /**
             * Refers to TokenType, which is declared further down; const values resolve at compile
             * time, so this gives "auth_server_url", and the next line gives "api_server_url".
             */
            const val KEY_AUTH_SERVER_URL = Constants.TokenType.VALUE_AUTH_SERVER_URL
            const val KEY_API_SERVER_URL = Constants.TokenType.VALUE_API_SERVER_URL
            const val WEB_LOGIN_RESULT = "web_login_result"
            const val WEB_TOKEN_RESULT = "web_token_result"
        }
    }
    class TokenType {
        companion object {
            /**
             * These expiry keys carry a KEY_ prefix, while the VALUE_ names below are also used as
             * keys, as SABundleKey shows.
             */
            const val KEY_ACCESS_TOKEN_EXPIRES_IN = "access_token_expires_in"
            const val KEY_REFRESH_TOKEN_EXPIRES_IN = "refresh_token_expires_in"
            const val VALUE_ACCESS_TOKEN = "access_token"
            const val VALUE_REFRESH_TOKEN = "refresh_token"
            const val VALUE_API_SERVER_URL = "api_server_url"
            const val VALUE_AUTH_SERVER_URL = "auth_server_url"
            const val VALUE_BIRTHDAY = "birthday"
            const val VALUE_USER_ID = "user_id"
            const val VALUE_LOGIN_ID = "login_id"
            const val VALUE_LOGIN_ID_TYPE = "login_id_type"
            const val VALUE_MCC = "mcc"
            const val VALUE_CC = "cc"
            const val VALUE_REGION_MCC = "region_mcc"

        }
    }
    class WebSdk {
        companion object {
            /**
             * The same string as DataKey.MODE.
             */
            const val MODE = "mode"
        }
    }
}
