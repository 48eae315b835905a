/*
 * Decides whether an incoming RCS file transfer downloads automatically or waits for the user.
 * loadAutoAccept caches background-data restriction, Korean-UI Wi-Fi forcing, roaming state and
 * per-slot preference values in static fields. getAutoAccept answers from those cached values
 * alone. loadAutoAccept must therefore run first, and again after settings or network change;
 * until it does, getAutoAccept returns MANUAL_ACCEPT. Per-slot arrays hold slot 0 and slot 1.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.RcsFeature;

public class RcsCommonUtil {
    private static final String TAG = "WMP/RcsCommonUtil";

    public static final int MB = 1024 * 1024;
    /**
     * Return codes of getAutoAccept.
     */
    public static final int MANUAL_ACCEPT = 0;
    public static final int AUTO_ACCEPT = 1;

    public static boolean sBackgroundDataUsageRestricted = false;
    public static boolean sIsForceDownloadIfWifi = false;

    /**
     * Indexed by SIM slot 0 or 1; slot 1 keeps its initial value unless dual RCS registration is
     * supported.
     */
    public static boolean[] sIsNetworkRoaming = {false, false};
    public static boolean[] sRcsAutoAcceptInRoaming = {false, false};
    public static boolean[] sRcsFtAutoAccept = {false, false};
    /**
     * Per-slot size threshold read from preferences; 0 turns the size check in isExceedWarnSize
     * off for that slot.
     */
    public static long[] sRcsFtWarnSize = {0, 0};

    /**
     * True only when background data is unrestricted and the slot's file-transfer auto-accept is
     * on, and, while roaming, the roaming auto-accept setting is on as well. simSlotIndex must be
     * 0 or 1 or the array access throws.
     */
    private static boolean checkAutoAccept(int simSlotIndex) {
        boolean autoAcceptable = false;
        // A background-data restriction overrides every per-slot setting.
        if (sBackgroundDataUsageRestricted) {
            Log.d(TAG, "checkAuto Accept false");
            return autoAcceptable;
        }

        if (sRcsFtAutoAccept[simSlotIndex]) {
            // Roaming and the accept settings are both read for simSlotIndex.
            if (sIsNetworkRoaming[simSlotIndex]) {
                autoAcceptable = sRcsAutoAcceptInRoaming[simSlotIndex];
            } else {
                autoAcceptable = true;
            }
        }
        Log.d(TAG, "checkAutoAccept result = " + autoAcceptable);
        return autoAcceptable;
    }

    public static int getAutoAccept(int simSlotIndex, int fileSize) {
        if (!RcsFeature.isDualRcsRegiSupported()) {
            // Without dual registration only slot 0 is loaded, so any slot is folded onto 0.
            simSlotIndex = 0;
        }
        // Wi-Fi forcing wins outright; otherwise both the auto-accept check and the size check
        // must pass. Example with warn size enabled and limit 1000: auto-accept on, not roaming,
        // fileSize 1200 gives MANUAL_ACCEPT, while fileSize 500 gives AUTO_ACCEPT.
        int autoAcceptable =
                (sIsForceDownloadIfWifi || (checkAutoAccept(simSlotIndex) && !isExceedWarnSize(simSlotIndex, fileSize))) ?
                        AUTO_ACCEPT : MANUAL_ACCEPT;
        Log.d(TAG, "getAutoAccept : autoAcceptable = " + autoAcceptable);
        return autoAcceptable;
    }

    /**
     * The size limit applies only under these UI variants or when getEnableAttWave2 is on.
     */
    private static boolean getEnableWarnSize() {
        return (RcsFeature.isRcsKoreanUI() || RcsFeature.isRcsTmoUI() || RcsFeature.isRcsVzwUI()
                || RcsFeature.getEnableAttWave2());
    }

    /**
     * The int file size widens to float. A size equal to the limit does not exceed it, and a limit
     * of 0 never triggers.
     */
    private static boolean isExceedWarnSize(int simSlotIndex, float size) {
        boolean result = false;
        boolean enableWarnSize = getEnableWarnSize();
        if (enableWarnSize && sRcsFtWarnSize[simSlotIndex] != 0
                && size > sRcsFtWarnSize[simSlotIndex]) {
            result = true;
        }
        return result;
    }

    /**
     * Evaluated once in loadAutoAccept, not per transfer, so a later Wi-Fi change needs a reload.
     */
    private static boolean isForceDownloadIfWifi(Context context) {
        if (RcsFeature.isRcsKoreanUI() && TelephonyUtils.isWifiNetworkConnected(context)) {
            Log.d(TAG, "isForceDownloadIfWifi true (Kor & Wifi)");
            return true;
        }
        return false;
    }

    public static void loadAutoAccept(Context context) {
        Log.i(TAG, "loadAutoAccept");

        sBackgroundDataUsageRestricted = TelephonyUtils.isBackgroundDataUsageRestricted(context);
        sIsForceDownloadIfWifi = isForceDownloadIfWifi(context);
        sIsNetworkRoaming[0] = TelephonyUtils.isNetworkRoaming(context, 0);
        // When dual registration is unsupported, slot 1 entries keep their old values;
        // getAutoAccept never reads them then because it folds the slot to 0.
        if (RcsFeature.isDualRcsRegiSupported()) {
            sIsNetworkRoaming[1] = TelephonyUtils.isNetworkRoaming(context, 1);
        }
        sRcsAutoAcceptInRoaming[0] = MessagePreference.getRcsAutoAcceptInRoaming(context, 0);
        if (RcsFeature.isDualRcsRegiSupported()) {
            sRcsAutoAcceptInRoaming[1] = MessagePreference.getRcsAutoAcceptInRoaming(context, 1);
        }
        sRcsFtAutoAccept[0] = MessagePreference.getRcsFtAutoAccept(context, 0);
        if (RcsFeature.isDualRcsRegiSupported()) {
            sRcsFtAutoAccept[1] = MessagePreference.getRcsFtAutoAccept(context, 1);
        }
        sRcsFtWarnSize[0] = MessagePreference.getRcsFtWarnSize(context, 0);
        if (RcsFeature.isDualRcsRegiSupported()) {
            sRcsFtWarnSize[1] = MessagePreference.getRcsFtWarnSize(context, 1);
        }
    }
}
