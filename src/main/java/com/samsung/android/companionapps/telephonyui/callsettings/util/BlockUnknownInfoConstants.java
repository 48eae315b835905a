/*
 * Shared JSON keys, Wearable message path and intent actions for block-unknown sync. The sender,
 * the listener service and the intent receiver must agree on these exact strings, so changing one
 * breaks sync in that direction.
 */
package com.samsung.android.companionapps.telephonyui.callsettings.util;

public class BlockUnknownInfoConstants {
    public static final String MSG_ID = "msgId";
    public static final String BLOCK_UNKNOWN = "block_unknown_data";
    public static final String BLOCK_UNKNOWN_EVENT = "/w_apps_callsettings";
    public static final String BLOCK_UNKNOWN_DETAIL = "block_unknown";
    /**
     * Same string that CallSettingsCompanion registers under its own ACTION_BLOCK_UNKNOWN
     * constant.
     */
    public static final String ACTION_BLOCK_UNKNOWN_FROM_PHONE = "com.samsung.android.app.telephonyui.action.BLOCK_UNKNOWN";
    public static final String ACTION_BLOCK_UNKNOWN_TO_PHONE = "com.samsung.android.app.telephonyui.action.BLOCK_UNKNOWN_STATE_CHANGED";
}
