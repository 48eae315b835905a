/*
 * Holds shared constants for directory requests: API paths, device-id prefixes, a timestamp
 * pattern, an alarm action name, a default customer code, a time zone label, a numeric difference
 * limit and package names.
 */
package com.samsung.android.companionservice.dirrequest;

public class AccessoryConstants {
    public static final String ACCESSORRY_CONNECTION_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String ACTION_SEND_DEVICE_HEARTBEAT_TO_DIR = "com.samsung.android.companionservice.dirRequest.SoAgentServiceUtil.DEVICE_HEARTBEAT_ALARM_FIRED";
    public static final String ADD_ACCESSORY_API = "/api/v1/accessory";
    public static final String ADD_DEVICE_API = "/api/v1/device";
    public static final String DEFAULT_CUSTOMER_CODE = "ZZZ";
    public static final String DEVICE_HEARTBEAT_API = "/api/v1/device/heartbeat";
    public static final String DEVICE_ID_PREFIX_IMEI = "IMEI:";
    /**
     * getAuthorization in AccessoryClient compares consumer ids against this prefix.
     */
    public static final String DEVICE_ID_PREFIX_TWID = "TWID:";
    public static final int DIFF_LIMIT_OF_ACCESSORRY_SENDING_TIME_AND_ACCESSORRY_TIME_STAMP = 28;
    public static final String GMT_PLUS_ZERO = "GMT+0";
    public static final String TUHM_PACKAGE_NAME = "com.samsung.android.app.watchmanager";
    public static final String WATER_PLUGIN_PACKAGE_NAME = "com.samsung.android.waterplugin";
}
