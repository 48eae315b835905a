/*
 * Maps SIM slots to telephony subscription IDs and decides how many slots count and which of them
 * are usable. Slot lookups go through getSlotId, which asks SubscriptionManager for active
 * subscription info and falls back to slot 0 when the phone permission is missing or no info
 * exists. A slot counts as active only when its per-slot system setting equals 1 and its telephony
 * SIM state is ready. getSimSlotCount starts from the telephony phone count and may lower it by
 * one on multi-slot devices, according to eSIM feature flags, the DeviceUtil version and the CBRS
 * grouping check.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.app.watchmanager.plugin.libinterface.sim.SimAccess;
import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil;

import java.util.ArrayList;

import unnamed.StringFormatter;

public class MultiSimUtils {
    private static final String TAG = "WMP/MultiSimUtils";
     /**
      * Key read from SemFloatingFeature by isSupportEsimSwitch; only the value "tsds2", compared
      * without case, counts as slot-switch support.
      */
     private static final String FLOATING_FEATURE_COMMON_CONFIG_EMBEDDED_SIM_SLOTSWITCH = "SEC_FLOATING_FEATURE_COMMON_CONFIG_EMBEDDED_SIM_SLOTSWITCH";

    private static int getDataSubId(Context context) {
        // A negative default data ID, such as -1 when no default is set, becomes 0, and getSlotId
        // then looks that up like any other ID.
        int defaultDataId = getSubscriptionManager(context).getDefaultDataSubscriptionId();
        return defaultDataId > -1 ? defaultDataId : 0;
    }

    /**
     * Resolves the default data subscription to its slot; a missing default and a failed lookup
     * both end up as slot 0.
     */
    public static int getDefaultDataSimSlot(Context context) {
        int subId = getDataSubId(context);
        int simSlot = getSlotId(context, subId);
        StringFormatter.logValue(simSlot, "getDefaultSimSlot : ", TAG);
        return simSlot;
    }

    /**
     * Same slot fallback as getDefaultDataSimSlot, but starts from the platform's default
     * subscription.
     */
    public static int getDefaultSimSlot(Context context) {
        // Uses the static platform call rather than the SimAccess instance; the slot fallback to 0
        // comes from getSlotId.
        int subscriptionId = android.telephony.SubscriptionManager.getDefaultSubscriptionId();
        int simSlot = getSlotId(context, subscriptionId);
        StringFormatter.logValue(simSlot, "getDefaultSimSlot : ", TAG);
        return simSlot;
    }

    public static ArrayList<SimInfo> getSimInfo() {
        // Uses the slot count cached by PhoneDeviceConfig, which is still 0 before
        // loadMultiSimManager has run, so the loop below runs zero times and the list is empty.
        return getSimInfo(MessageCompanion.getContext(), PhoneDeviceConfig.getSimSlotCount());
    }

    /**
     * Builds one SimInfo per slot from 0 to simSlotCount minus 1, taking the IMSI from SimAccess
     * and the active flag from isSimActive. Without the phone permission it returns an empty list,
     * which callers cannot tell apart from having no slots.
     */
    public static ArrayList<SimInfo> getSimInfo(Context context, int simSlotCount) {
        ArrayList<SimInfo> simInfoList = new ArrayList<>();

        if (!PermissionUtil.hasPhonePermission()) {
            return simInfoList;
        }

        SimAccess simAccess = com.google.android.material.sidesheet.a_2.k();
        for (int simSlot = 0; simSlot < simSlotCount; ++simSlot) {
            SimInfo simInfo = new SimInfo(simSlot);
            simInfo.mSimImsi = simAccess.getSimImsi(context, simSlot);
            simInfo.mActive = isSimActive(context, simSlot);
            simInfoList.add(simInfo);
        }
        return simInfoList;
    }

    /**
     * Counts active subscriptions, not physical slots; isEnableHidingEsimForCBRS goes on only when
     * this is exactly 2.
     */
    public static int getInsertedSimNum(Context context) {
        SimAccess simAccess = com.google.android.material.sidesheet.a_2.k();
        return simAccess.getActiveSubscriptionCount(simAccess.getSubscriptionManager(context));
    }

    /**
     * Chooses the system setting name read by isEnabledSimSlot: slot 0 maps to "phone1_on", and
     * every other value, negative ones included, maps to "phone2_on".
     */
    private static String getPhoneOnString(int simSlot) {
        if (0 == simSlot) {
            SmpPushTaskUtil.getInstance();
            return "phone1_on";
        } else {
            SmpPushTaskUtil.getInstance();
            return "phone2_on";
        }
    }

    /**
     * Plain holder filled by getSimInfo; an empty IMSI and inactive are the defaults until the
     * loop overwrites them.
     */
    public static class SimInfo {
        public int mSimId;
        public String mSimImsi;
        public boolean mActive;

        public SimInfo(int simId) {
            mSimId = simId;
            mSimImsi = "";
            mActive = false;
        }
    }

    public static String getSimImsiBySimSlot(Context context, int simSlot) {
        // Has the same permission gate as getSimInfo: it returns "" without the phone permission.
        if (!PermissionUtil.hasPhonePermission()) {
            return "";
        }
        SimAccess simAccess = com.google.android.material.sidesheet.a_2.k();
        return simAccess.getSimImsi(context, simSlot);
    }

    public static int getSimSlotCount(Context context) {
        // Passes the raw telephony phone count to the private overload, which does the adjustment.
        int simSlotCount = getSimSlotCount(context,
                com.google.android.material.sidesheet.a_2.k().getTelephonyManager(context).getPhoneCount());
        androidx.constraintlayout.widget.a_2.v(simSlotCount, "getSimSlotCount - simSlotCount : ", TAG);
        return simSlotCount;
    }

    /**
     * Adjusts the raw count. Traced for a raw count of 2: eSIM or eSIM MEP keeps 2; a CBRS pair
     * gives 1; otherwise hasEsimOrRealSecondSlot true keeps 2 and false gives 1. A raw count of 0
     * or 1 is returned unchanged.
     */
    private static int getSimSlotCount(Context context, int simSlotCount) {
        Log.d(TAG, "getSimSlotCount  : " + simSlotCount);

        if (Feature.isEsimSupportedDevice() || isEsimMepEnabled()) {
            androidx.constraintlayout.widget.a_2.v(simSlotCount, "esim or esim mep is enabled", TAG);
            return simSlotCount;
        }

        int adjustedSimSlotCount = simSlotCount;

        if (simSlotCount > 1) {
            // When the two active subscriptions form an opportunistic group, one of them is not
            // shown as its own slot, so 2 becomes 1.
            if (hideEsimForCBRS(context)) {
                adjustedSimSlotCount--;
                return adjustedSimSlotCount;
            } else if (hasEsimOrRealSecondSlot()) {
                androidx.constraintlayout.widget.a_2.v(adjustedSimSlotCount, "device has esim or real second sim slot", TAG);
                return adjustedSimSlotCount;
            }
            // Neither case applied, so the second slot is not counted.
            adjustedSimSlotCount--;
        }

        return adjustedSimSlotCount;
    }

    public static int getSimSlotToSend(Context context, int simSlot) {
        // The -1 check comes first, so isSimActive is never asked about slot -1; an inactive slot
        // is swapped for the slot of the platform default subscription, which is 0 when that
        // cannot be resolved.
        if (-1 == simSlot || !isSimActive(context, simSlot)) {
            simSlot = getDefaultSimSlot(context);
        }
        return simSlot;
    }

    private static int getSimState(Context context, int simSlot) {
        TelephonyManager telMgr = com.google.android.material.sidesheet.a_2.k().getTelephonyManager(context);
        int simState = com.google.android.material.sidesheet.a_2.k().getSimState(telMgr, simSlot);
        Log.d(TAG, "getSimState slot : " + simSlot + " simState :" + simState);
        return simState;
    }

    /**
     * Needs the phone permission. Without it, or when subId has no active subscription info, the
     * answer is 0, which looks the same as a real slot 0.
     */
    private static int getSlotId(Context context, int subId) {
        if (PermissionUtil.hasPhonePermission()) {
            SubscriptionInfo info = getSubscriptionManager(context).getActiveSubscriptionInfo(subId);
            if (info != null) {
                return info.getSimSlotIndex();
            }
        }
        return 0;
    }

    /**
     * Takes the first subscription ID mapped to the slot; when SimAccess gives null or an empty
     * array, it logs an error and uses SimAccess's default subscription ID.
     */
    public static int getSubscriptionId(Context context, int slotId) {
        SimAccess simAccess = com.google.android.material.sidesheet.a_2.k();
        int[] subscriptionIds = simAccess.getSubscriptionIds(slotId, simAccess.getSubscriptionManager(context));
        int subId;
        if (subscriptionIds != null && subscriptionIds.length > 0) {
            subId = subscriptionIds[0];
        } else {
            subId = simAccess.getDefaultSubscriptionId();
            Log.e(TAG, "subscriptionId is null or 0 length, so get DefaultSubId !!!");
        }
        Log.d(TAG, "getSubscriptionId from simSlot " + slotId + ", return Value = " + subId);
        return subId;
    }

    private static SubscriptionManager getSubscriptionManager(Context context) {
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        return subscriptionManager;
    }

    private static boolean hasEsimOrRealSecondSlot() {
        // Below the DeviceUtil 6.1 version, eSIM support reported by Feature.getEsimSupported is
        // enough to keep both slots.
        if (DeviceUtil.getOneUiVersion() < DeviceUtil.OneUIVersion.VERSION_6_1.getValue()
                && Feature.getEsimSupported()) {
            return true;
        }

        // Only a device with eSIM support but no slot switch is treated as single slot
        return isSupportEsimSwitch() || !Feature.isEsimSupportedDevice();
    }

    /**
     * getGroupUuid and isOpportunistic exist from API 29 (Q), so older releases always report
     * false here.
     */
    private static boolean hideEsimForCBRS(Context context) {
        boolean hideEsim = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hideEsim = isEnableHidingEsimForCBRS(context);
        }
        return hideEsim;
    }

    /**
     * True only when exactly two subscriptions are active, slots 0 and 1 both resolve to active
     * subscription info with non-null group UUIDs, the UUIDs are equal, and at least one of the
     * two is opportunistic.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isEnableHidingEsimForCBRS(Context context) {
        if (getInsertedSimNum(context) != 2) {
            return false;
        }

        int subscriptionId1 = getSubscriptionId(context, 0);
        int subscriptionId2 = getSubscriptionId(context, 1);
        SubscriptionInfo info1 = getSubscriptionManager(context).getActiveSubscriptionInfo(subscriptionId1);
        SubscriptionInfo info2 = getSubscriptionManager(context).getActiveSubscriptionInfo(subscriptionId2);

        if ((info1 == null) || (info2 == null)) {
            return false;
        }

        if (info1.getGroupUuid() == null || info2.getGroupUuid() == null) {
            return false;
        }

        Log.d(TAG, "info1.getGroupUuid() = " + info1.getGroupUuid() + ", info2.getGroupUuid() = " + info2.getGroupUuid());
        Log.d(TAG, "info1.isOpportunistic() = " + info1.isOpportunistic() + ", info2.isOpportunistic() = " + info2.isOpportunistic());

        return info1.getGroupUuid().equals(info2.getGroupUuid()) && (info1.isOpportunistic() || info2.isOpportunistic());
    }

    private static boolean isEnabledSimSlot(Context context, int simSlot) {
        // The default of -1 means a missing setting reads as disabled; only the value 1 means
        // enabled.
        int isEnabledSim = Settings.System.getInt(context.getContentResolver(), getPhoneOnString(simSlot), -1);
        Log.d(TAG, "isEnabledSimSlot simSlot : " + simSlot + ", isEnabledSim : " + isEnabledSim);
        return (1 == isEnabledSim);
    }

    private static boolean isEsimMepEnabled() {
        // True only on eSIM MEP devices at or above the DeviceUtil 6.1 version; getSimSlotCount
        // then keeps the raw count.
        boolean isEnabled = Feature.isEsimMepSupportedDevice()
                && DeviceUtil.getOneUiVersion() >= DeviceUtil.OneUIVersion.VERSION_6_1.getValue();
        zt.y("isEsimMepEnabled: ", TAG, isEnabled);
        return isEnabled;
    }

    public static boolean isSimActive(Context context, int simSlot) {
        boolean isEnabled = false;

        // The setting check runs first and short-circuits, so the SIM state is queried only for
        // slots whose setting is enabled.
        isEnabled = isEnabledSimSlot(context, simSlot) && (getSimState(context, simSlot) == TelephonyManager.SIM_STATE_READY);

        Log.i(TAG, "isSimActive : simSlot = " + simSlot + ", active = " + isEnabled);
        return isEnabled;
    }

    private static boolean isSupportEsimSwitch() {
        String supportSwitch = SemFloatingFeature.getInstance().getString(FLOATING_FEATURE_COMMON_CONFIG_EMBEDDED_SIM_SLOTSWITCH);
        Log.i(TAG, StringFormatter.builderOf("isSupportEsimSwitch supportSwitch : ", supportSwitch, " ")
                .append("tsds2".equalsIgnoreCase(supportSwitch)).toString());
        return "tsds2".equalsIgnoreCase(supportSwitch);
    }
}
