/*
 * Column names for an SMS-style table: the inherited Telephony.TextBasedSmsColumns names plus
 * delivery date, thread and SIM columns.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.provider.Telephony;

public class TelephonyDbDdm extends TelephonyDbCommon implements Telephony.TextBasedSmsColumns {
    public static final String DELIVERY_DATE  = "delivery_date";
    public static final String THREAD_ID      = "thread_id";
    public static final String SIM_IMSI       = "sim_imsi";
    public static final String SIM_SLOT       = "sim_slot";
}
