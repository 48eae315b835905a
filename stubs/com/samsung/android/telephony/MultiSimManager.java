// Stand-in for the vendor platform's MultiSimManager (a framework class no registry serves): the
// per-slot SIM queries, answered from the stock TelephonyManager and SubscriptionManager of the
// running application. Answers that need a permission the app lacks come back as "none".
package com.samsung.android.telephony;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public final class MultiSimManager {
    private MultiSimManager() {
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static TelephonyManager telephony() {
        Context context = context();
        return context == null ? null : context.getSystemService(TelephonyManager.class);
    }

    private static SubscriptionManager subscriptions() {
        Context context = context();
        return context == null ? null : context.getSystemService(SubscriptionManager.class);
    }

    /** The number of SIM slots the modem has; one when it cannot be asked. */
    public static int getSimSlotCount() {
        TelephonyManager telephony = telephony();
        return telephony == null ? 1 : Math.max(1, telephony.getActiveModemCount());
    }

    /** The number of SIMs in use. */
    public static int getInsertedSimCount() {
        SubscriptionManager subscriptions = subscriptions();
        try {
            return subscriptions == null ? 0 : subscriptions.getActiveSubscriptionInfoCount();
        } catch (SecurityException e) {
            return 0;
        }
    }

    /** TelephonyManager.SIM_STATE_* of the slot; unknown when it cannot be asked. */
    public static int getSimState(int slotId) {
        TelephonyManager telephony = telephony();
        return telephony == null ? TelephonyManager.SIM_STATE_UNKNOWN : telephony.getSimState(slotId);
    }

    /** The subscription ids of the slot; none when it has no SIM or cannot be asked. */
    public static int[] getSubscriptionId(int slotId) {
        SubscriptionManager subscriptions = subscriptions();
        if (subscriptions == null) {
            return new int[0];
        }
        int[] ids = subscriptions.getSubscriptionIds(slotId);
        return ids == null ? new int[0] : ids;
    }

    /** The subscriber id (IMSI) of the subscription; null without the permission to read it. */
    public static String getSubscriberId(int subId) {
        TelephonyManager telephony = telephony();
        try {
            return telephony == null ? null : telephony.createForSubscriptionId(subId).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Whether the network of the slot's SIM is roaming; false when the slot has no SIM. */
    public static boolean isNetworkRoaming(int slotId) {
        TelephonyManager telephony = telephony();
        int[] ids = getSubscriptionId(slotId);
        if (telephony == null || ids.length == 0) {
            return false;
        }
        return telephony.createForSubscriptionId(ids[0]).isNetworkRoaming();
    }
}
