/*
 * Holds a version label and the message paths exchanged with the watch; the listener service
 * matches incoming paths against these, and CallAssistInfoDataTask sends on
 * MESSAGE_PATH_CALL_ASSIST.
 */
package com.samsung.android.companionapps.incallui;

public class InCallUiConstants {

    public static final String VERSION = "v0.5";
    public static final String MESSAGE_PATH_SCAM_GUARD = "/w_apps_incallui/scam_guard_state";
    public static final String MESSAGE_PATH_CALL_ASSIST = "/w_apps_incallui/call_assist";
    public static final String MESSAGE_PATH_CALL_CONTROL_VOLUME = "/w_apps_incallui/control_volume";
    public static final String MESSAGE_PATH_CALL_CONTROL_VOLUME_DATA = "/w_apps_incallui/control_volume_data";
    public static final String MESSAGE_PATH_PRIMARY_CALLER_INFO = "/w_apps_incallui/primary_caller_info";
}
