/*
 * Implements SimAccess mostly through static MultiSimManager calls keyed by slot or subscription
 * id. As a result, most slot methods ignore the TelephonyManager or SubscriptionManager they
 * receive. getTelephonyManager, getSubscriptionManager and getActiveSubscriptionCount use the
 * passed Context or manager, and getDefaultSubscriptionId calls a static SubscriptionManager
 * method. getDefaultSmsSubscriptionId gets its value by reflection and returns -1 when a caught
 * exception occurs or the call yields null. getSimImsi chains getSubscriptionIds and
 * getSubscriberId, returning null when the slot has no subscription ids.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.sim;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.app.watchmanager.plugin.libinterface.sim.SimAccess;
import com.samsung.android.telephony.MultiSimManager;

import java.lang.reflect.InvocationTargetException;

public final class SdlSimAccess implements SimAccess {

    /**
     * Static helper shared with isNetworkRoaming; its argument is a slot index passed straight to
     * MultiSimManager.
     */
    public static boolean isRoamingInSlot(int slotId) {
        return MultiSimManager.isNetworkRoaming(slotId);
    }

    @Override
    public TelephonyManager getTelephonyManager(Context context) {
        // The string "phone" is the value of Context.TELEPHONY_SERVICE.
        return (TelephonyManager) context.getSystemService("phone");
    }

    @Override
    public int getInsertedSimCount(SubscriptionManager subscriptionManager) {
        return MultiSimManager.getInsertedSimCount();
    }

    @Override
    public SubscriptionManager getSubscriptionManager(Context context) {
        return SubscriptionManager.from(context);
    }

    @Override
    public int getSimState(TelephonyManager telephonyManager, int slotId) {
        return MultiSimManager.getSimState(slotId);
    }

    @Override
    public int[] getSubscriptionIds(int slotId, SubscriptionManager subscriptionManager) {
        return MultiSimManager.getSubscriptionId(slotId);
    }

    @Override
    public String getSubscriberId(Context context, int subId) {
        return MultiSimManager.getSubscriberId(subId);
    }

    @Override
    public int getSimSlotCount(TelephonyManager telephonyManager) {
        return MultiSimManager.getSimSlotCount();
    }

    @Override
    public boolean isMultiSim(TelephonyManager telephonyManager) {
        // For example, a slot count of 2 gives true, while 1 or 0 gives false.
        return MultiSimManager.getSimSlotCount() > 1;
    }

    @Override
    public Integer getDefaultSmsSubscriptionId() {
        // Stays null when any caught exception occurs, which the return maps to -1.
        Object t = null;
        try {
            // Calls the static SubscriptionManager.getDefaultSmsSubId() by reflection
            Log.v("ReflectUtil",
                    "callMethod() Class : " + SubscriptionManager.class.getName() + " Method : getDefaultSmsSubId");
            // Passing null as both the parameter types and the invoke target works because the
            // method is static and takes no arguments.
            t = SubscriptionManager.class.getMethod("getDefaultSmsSubId", null).invoke(null, null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The cast assumes an Integer result; a value of any other type throws ClassCastException,
        // which is not caught here.
        return t == null ? -1 : (Integer) t;
    }

    @Override
    public boolean isNetworkRoaming(TelephonyManager telephonyManager, int slotId) {
        // The int argument is treated as a slot index, so callers must pass a slot rather than a
        // subscription id here.
        return isRoamingInSlot(slotId);
    }

    /** The subscriber id of the slot's first subscription. */
    @Override
    public String getSimImsi(Context context, int simSlot) {
        int[] subIds = getSubscriptionIds(simSlot, getSubscriptionManager(context));
        // Guards against both a null array and an empty one, so subIds[0] below is always in
        // range.
        if (subIds == null || subIds.length == 0) {
            return null;
        }
        return getSubscriberId(context, subIds[0]);
    }

    @Override
    public int getActiveSubscriptionCount(SubscriptionManager subscriptionManager) {
        return subscriptionManager.getActiveSubscriptionInfoCount();
    }

    @Override
    public int getDefaultSubscriptionId() {
        return SubscriptionManager.getDefaultSubscriptionId();
    }
}
