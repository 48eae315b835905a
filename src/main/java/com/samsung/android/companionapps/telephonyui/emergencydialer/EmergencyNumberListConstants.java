/*
 * String keys, Wearable message path and intent actions for emergency number list sync.
 * EmergencyNumberListSender uses ECC_LIST_SYNC_EVENT, MSG_ID, MSG_ID_ECC_LIST and MSG_DATA to
 * build a payload of the form {"msgId":"eccList","data":[...]}.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer;

public class EmergencyNumberListConstants {
    public static final String ECC_LIST_SYNC_EVENT = "/w_emergency_dialer";
    public static final String MSG_ID = "msgId";

    public static final String MSG_DATA = "data";

    public static final String MSG_ID_ECC_LIST = "eccList";

    public static final String ACTION_AIRPLANE_MODE_CHANGED = "android.intent.action.AIRPLANE_MODE";

    public static final String ACTION_DEVICE_CONNECTION_STATE_CHANGED =
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED";
    public static final String ACTION_OOBE_FINISHED =
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED";
    public static final String EXTRA_CONNECTION_STATUS = "connection_status";

    public static final String ACTION_SIM_STATE_CHANGED =
            "android.intent.action.SIM_STATE_CHANGED";
}
