/*
 * Declares SIM and subscription queries, most of which take the TelephonyManager or
 * SubscriptionManager to use; callers can get these from getTelephonyManager and
 * getSubscriptionManager on the same implementation. Slot ids and subscription ids are separate
 * kinds of argument. In SdlSimAccess, getSimImsi is built by passing a slot to getSubscriptionIds
 * and then a subscription id to getSubscriberId.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.sim;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public interface SimAccess {
    TelephonyManager getTelephonyManager(Context context);

    int getInsertedSimCount(SubscriptionManager subscriptionManager);

    SubscriptionManager getSubscriptionManager(Context context);

    int getSimState(TelephonyManager telephonyManager, int slotId);

    int[] getSubscriptionIds(int slotId, SubscriptionManager subscriptionManager);

    String getSubscriberId(Context context, int subId);

    int getSimSlotCount(TelephonyManager telephonyManager);

    boolean isMultiSim(TelephonyManager telephonyManager);

    Integer getDefaultSmsSubscriptionId();

    boolean isNetworkRoaming(TelephonyManager telephonyManager, int subId);

    /** The IMSI of the SIM in the slot, or null when the slot has none. */
    String getSimImsi(Context context, int simSlot);

    int getActiveSubscriptionCount(SubscriptionManager subscriptionManager);

    int getDefaultSubscriptionId();
}
