package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.Collections;
import java.util.List;

/**
 * The phone's telephony state as the update's download checks read it: the data network type and
 * the active SIM subscriptions. Without the phone-state permission they read as unknown or none.
 */
public final class FotaTelephonyManager {
    private FotaTelephonyManager() {
    }

    /** The network type of the phone's mobile data, NETWORK_TYPE_UNKNOWN when it can't be read. */
    public static int getNetworkType(Context context) {
        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
        if (telephonyManager == null) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        try {
            return telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            Log.W("no permission to read the network type");
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    /** The active subscriptions; empty when there are none or they can't be read. */
    public static List<SubscriptionInfo> fromSubscriptionManager(SubscriptionManager subscriptionManager) {
        try {
            List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();
            return list == null ? Collections.emptyList() : list;
        } catch (SecurityException e) {
            Log.W("no permission to read the subscriptions");
            return Collections.emptyList();
        }
    }

    public static Integer fromSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.getSubscriptionId();
    }
}
