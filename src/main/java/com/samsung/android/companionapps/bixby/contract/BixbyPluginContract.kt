/*
 * Defines top-level string constants used as intent extra keys and as broadcast or intent action
 * names. Both sides of an exchange must use the same constant, because the strings are matched
 * exactly.
 */
package com.samsung.android.companionapps.bixby.contract

const val EXTRA_KEY_TITLE = "title"
const val EXTRA_KEY_ACTION = "extra_action"
const val EXTRA_KEY_CONNECTION_STATUS = "connection_status"
const val EXTRA_KEY_IS_EXPANDED = "is_expanded"
/**
 * Key spellings mix camelCase and snake_case, so each must stay exactly as written.
 */
const val EXTRA_KEY_CAPSULE_NAME = "capsuleName"
const val EXTRA_KEY_CAPSULE_ID = "capsuleId"
const val EXTRA_KEY_IS_DEVICE_PERMISSION = "isDevicePermission"
const val EXTRA_KEY_PERMISSION_NAME = "permissionName"
const val EXTRA_KEY_PERMISSION_ID = "permissionId"
const val EXTRA_KEY_IS_LOGIN_REQUESTED = "capsuleLoginRequest"
const val EXTRA_KEY_NODE_ID = "nodeId"
const val EXTRA_KEY_COUNTRY_CODE = "country_code"
const val EXTRA_KEY_DEVICE_ADDRESS = "device_address"
const val EXTRA_KEY_CONFIRM_RESULT_URI = "confirm_result_uri"
const val EXTRA_KEY_AUTHENTICATION_URI = "authentication_uri"
const val EXTRA_KEY_GO_TO_DEBUG_SETTINGS = "go_to_debug_settings"
const val EXTRA_KEY_GO_TO_SETTINGS = "go_to_settings"
const val EXTRA_KEY_GO_TO_QUICK_COMMAND = "go_to_quick_command"
/**
 * Action strings are fully qualified names, unlike the short extra keys.
 */
const val ACTION_BIXBY_FINISH_ACTIVITY = "com.samsung.android.waterplugin.action.BIXBY_FINISH_ACTIVITY"
const val EXTRA_KEY_GO_TO_DISCOVERY = "go_to_discovery"
const val ACTION_BIXBY_CONFIRM_PASSWORD = "com.samsung.android.waterplugin.action.BIXBY_CONFIRM_PASSWORD"
const val ACTION_BIXBY_AUTHENTICATION_DONE = "com.samsung.android.waterplugin.action.BIXBY_AUTHENTICATION_DONE"
const val EXTRA_KEY_TERMS_VIEW_TYPE = "view_type"
const val EXTRA_KEY_TERMS_URL = "terms_url"
const val EXTRA_KEY_TERMS_DEFAULT_URL = "terms_default_url"
const val EXTRA_KEY_TERMS_TITLE = "terms_title"
const val EXTRA_KEY_TERMS_EVENT_ID = "event_id"
const val EXTRA_KEY_RESET_ERROR_CODE = "reset_error_code"
const val EXTRA_DATA = "data"
const val ACTION_SETTING_UPDATED_WITH_DATA =
    "com.samsung.android.bixby.action.SETTING_UPDATED_WITH_DATA"
const val ACTION_BIXBY_LANGUAGE_CHANGED =
    "com.samsung.android.waterplugin.action.BIXBY_LANGUAGE_CHANGED"
/**
 * These keys share names with members of Permission but hold plain strings, while Permission's
 * versions are percent-delimited tokens.
 */
const val SERVER_LOCATION_URL = "server_location_url"
const val USER_LOCATION_TC_URL = "user_location_tc_url"
const val USER_LOCATION_PERMISSION = "user_location_permission"
