/*
 * Reports SIM slot state by combining a radio system property, two phone on/off settings and the
 * subscription manager. isSimCardStatusOn is the entry point: it first requires a nonzero ICC type
 * for the slot. For slot 1 it then checks phone2_on and whether the active subscription is
 * opportunistic, and for slot 0 it checks phone1_on. The subscription helpers resolve a slot to a
 * subscription id and then to active subscription info.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer.util;

import android.content.Context;
import android.os.Build;
import android.os.SemSystemProperties;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.softwareupdate.util.SwitchFunction;

import java.util.Optional;

public class SimInfoUtil {
    private static final String TAG = "ED.SimInfoUtil";

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static SubscriptionInfo getActiveSubscriptionInfo(int simSlot, Context context) {
        SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
        // The slot is resolved to a subscription id first, so a slot with no subscription info is
        // passed on as id -1. A missing SubscriptionManager gives null.
        return subscriptionManager != null ? subscriptionManager.getActiveSubscriptionInfo(getSubId(simSlot, context)) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String getMultiSimIccType(int phoneId) {
        String iccType;
        try {
            // Slot 0 reads ril.ICC_TYPE0 and every other id reads ril.ICC_TYPE1, so ids above 1
            // share slot 1's value.
            String substring = phoneId == 0 ? "ril.ICC_TYPE0" : "ril.ICC_TYPE1";
            String iccType2 = SemSystemProperties.get(substring, SimInfoUtilConstants.ICC_TYPE_SIM_UNKNOWN);
            // An empty or unreadable property becomes "0", the value isSimCardInserted treats as
            // no card.
            if (iccType2.isEmpty()) {
                iccType = SimInfoUtilConstants.ICC_TYPE_SIM_UNKNOWN;
            } else {
                iccType = iccType2;
            }
        } catch (Exception e) {
            iccType = SimInfoUtilConstants.ICC_TYPE_SIM_UNKNOWN;
        }
        Log.d(TAG, "getMultiSimIccType phoneId " + phoneId + " iccType " + iccType);
        return iccType;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static int getSubId(int simSlot, Context context) {
        SubscriptionInfo subInfo = getSubscriptionInfo(simSlot, context);
        return subInfo != null ? subInfo.getSubscriptionId() : -1;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static SubscriptionInfo getSubscriptionInfo(int simSlot, Context context) {
        SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
        return subscriptionManager != null ? subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean isOpportunistic(int simSlot, Context context) {
        // With no active subscription for the slot the Optional is empty and the answer is false;
        // otherwise SwitchFunction(2) must yield a Boolean.
        return (Boolean) Optional.ofNullable(
                                getActiveSubscriptionInfo(simSlot, context)).map(new SwitchFunction(2))
                        .orElse(Boolean.FALSE);
    }

    private static boolean isPhone2On(Context context) {
        boolean phone2On;
        // The setting defaults to 1 when absent, so phone 2 counts as on unless the setting holds
        // another value.
        if (Settings.System.getInt(context.getContentResolver(), "phone2_on", 1) == 1) {
            phone2On = true;
        } else {
            phone2On = false;
        }
        zt.B("isPhone2On() ", TAG, phone2On);
        return phone2On;
    }

    public static boolean isQosOrAbovePhoneDevice() {
        // Returns true from API level Q upward; both receivers start a send only when it holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    public static boolean isSamsungDeviceManufacturer() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean isSimCardInserted(int slotId) {
        boolean inserted;
        // Any nonzero ICC type counts as inserted, so the property must parse as an integer.
        if (Integer.parseInt(getMultiSimIccType(slotId)) != 0) {
            inserted = true;
        } else {
            inserted = false;
        }
        Log.d(TAG, "isSimCardInserted[slot" + slotId + "] " + inserted);
        return inserted;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isSimCardStatusOn(int slotId, Context context) {
        boolean opportunistic;
        boolean isSimCardInserted = isSimCardInserted(slotId);
        boolean phone1On = false;
        if (!isSimCardInserted) {
            return false;
        }
        boolean statusOn = true;
        // Slot 1 is on only when phone2_on is 1 and its subscription is not opportunistic; for
        // example, phone2_on 1 with an opportunistic subscription gives false.
        if (slotId == 1) {
            if (isOpportunistic(slotId, context)) {
                opportunistic = true;
            } else {
                opportunistic = false;
            }
            String str = TAG;
            if (!isPhone2On(context) || opportunistic) {
                statusOn = false;
            }
            Log.d(str, "isSimCardStatusOn[slot1] " + statusOn + " isOpportunistic " + opportunistic);
            return statusOn;
        }
        if (slotId == 0) {
            if (Settings.System.getInt(context.getContentResolver(), "phone1_on", 1) == 1) {
                phone1On = true;
            }
            zt.B("isSimCardStatusOn[slot0] ", TAG, phone1On);
            return phone1On;
        }
        // Any slot id other than 0 or 1 reports off, even when its ICC property says a card is
        // inserted.
        return false;
    }
}
