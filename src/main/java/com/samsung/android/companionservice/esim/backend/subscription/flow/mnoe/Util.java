/*
 * Static helpers that read terminal identifiers through TelephonyManagerWrapper, turning a
 * SecurityException or a null value into "". Others check whether an installed package is
 * disabled, or mask an identifier with 'x' characters.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;

public class Util {

    /**
     * The three identifier getters share one pattern: only SecurityException is caught and logged
     * under "MNOE", other exceptions propagate, and callers get "" instead of null.
     */
    public static String getSimSerialNumber(TelephonyManagerWrapper telephonyManagerWrapper) {
        String simSerialNumber = null;
        try {
            simSerialNumber = telephonyManagerWrapper.getIccid();
        } catch (SecurityException exception) {
            CsEsimLog.e("MNOE", "ICCID Security Exception");
        }

        return simSerialNumber == null ? "" : simSerialNumber;
    }

    public static String getSubscriptionId(TelephonyManagerWrapper telephonyManagerWrapper) {
        String subscriberID = null;
        try {
            subscriberID = telephonyManagerWrapper.getSubscriberId();
        } catch (SecurityException exception) {
            CsEsimLog.e("MNOE", "Subscriber Id Security Exception");
        }

        return subscriberID == null ? "" : subscriberID;
    }

    public static String getTerminalId(TelephonyManagerWrapper telephonyManagerWrapper) {
        String terminalId = null;
        try {
            terminalId = telephonyManagerWrapper.getDeviceId();
        } catch (SecurityException exception) {
            CsEsimLog.e("MNOE", "Device Id Security Exception");
        }

        return terminalId == null ? "" : terminalId;
    }

    /**
     * Returns true only for COMPONENT_ENABLED_STATE_DISABLED or
     * COMPONENT_ENABLED_STATE_DISABLED_USER; other states return false.
     */
    public static boolean isPackageDisabled(Context context, String packageName) {
        try {
            int enabledState = context.getPackageManager().getApplicationEnabledSetting(packageName);
            CsEsimLog.d("MNOE", "packageName " +packageName + " enabled "+enabledState);
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == enabledState ||
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER == enabledState) {
                CsEsimLog.d("MNOE", "packageName " +packageName + " is Disabled ");
                return true;
            }
            else {
                CsEsimLog.d("MNOE", "packageName " +packageName + " is Enabled ");
                return false;
            }
        } catch (IllegalArgumentException exception) {
            CsEsimLog.i("MNOE","Cannot check package status: " + exception.toString());
        }
        return false;
    }

    /**
     * Null or empty ids are returned unchanged. When returnLastFour is false or the id has four
     * characters or fewer, the fixed string "xxxx" is returned whatever the length: "123" gives
     * "xxxx".
     */
    public static String conceal(String id, boolean returnLastFour) {
        if (id == null || TextUtils.isEmpty(id)) {
            return id;
        }

        if (!returnLastFour || id.length() <= 4) {
            return "xxxx";
        }

        // new char[n] holds n '\0' characters, and replace turns each into 'x'. "12345678" with
        // returnLastFour gives "xxxx5678".
        return new String(new char[id.length() - 4]).replace("\0", "x") + id.substring(id.length() - 4);
    }
}
