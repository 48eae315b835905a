/*
 * Works out, for each SIM slot, which RCS variant the phone's IMS stack offers, and exposes the
 * result through static query methods. init clears the cached state and reads each slot's profile
 * type from the IMS manager. makeRcsVersion turns that profile into an RcsVersion code, which is
 * stored in sRcsVersionMap, and the slot's RcsFunctions flags are then built from that code. Last,
 * init picks sRcsSupportedSimSlot, the slot that every no-argument getter reads. All results live
 * in static fields, so queries made before init, or after init returned early, see defaults:
 * version 0, RCS unsupported and a fresh RcsFunctions.
 */
package com.samsung.android.companionapps.message.common.feature;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.SemSystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.feature.RcsFeaturesConstants.FeatureDefault;
import com.samsung.android.companionapps.message.common.feature.RcsFeaturesConstants.RcsNaRcsVersion;
import com.samsung.android.companionapps.message.common.feature.RcsFeaturesConstants.RcsProfile;
import com.samsung.android.companionapps.message.common.feature.RcsFeaturesConstants.RcsVersion;
import com.samsung.android.companionapps.message.common.imsmanager.ImsManagerFactory;
import com.samsung.android.companionapps.message.common.imsmanager.ImsManagerWrapper;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.common.util.DualRcsUtil;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

import java.util.HashMap;

public class RcsFeature {
    public static final String KEY_RO_SIMBASED_CHANGETYPE = "ro.simbased.changetype";
    private static final String OPERATOR_RCS_PHASE_VERSION = "rcs_phase_version";
    private static final String OPERATOR_RCS_VERSION = "OperatorRcsVersion";
    public static final String SED = "SED";
    private static final String TAG = "WMP/RcsFeatures";
    public static final String URI_GLOBALSETTING_NATIVE = "content://com.sec.ims.settings/global";
    private static final String URI_OPERATOR_RCS_VERSION = "content://com.samsung.rcs.serviceprovider/operator_rcs_version";
    public static final String XAA = "XAA";
    /**
     * Set true by init when the device has more than one slot and dual RCS is supported.
     * getRcsProfileType clears it when a slot fails validation, and updateRcsSupportedSimSlot
     * reads it to decide whether the default data slot is chosen.
     */
    private static boolean sDualRcsRegiSupported = false;
    /**
     * The two carrier phase-2 flags are set only as a side effect of checkRcsPhaseVersion and are
     * cleared by resetRcsFeatures.
     */
    private static boolean sEnableAttWave2 = false;
    private static boolean sEnableTmoWave2 = false;
    /**
     * Maps a slot number to its RcsVersion code; a slot without a usable profile holds 0
     * (RCS_NONE). Every access synchronizes on the map itself.
     */
    private static HashMap<Integer, Integer> sRcsVersionMap = new HashMap<>();
    /**
     * Maps a slot number to the flags built by enableRcsFunctions; the getters fall back to a
     * fresh RcsFunctions when the slot has no entry.
     */
    private static SparseArray<RcsFunctions> sRcsFunctionsArray = new SparseArray<>();
    /**
     * The slot used by every no-argument query; it stays 0 until init assigns it.
     */
    private static int sRcsSupportedSimSlot = 0;

    /**
     * Reads the phase version string and flags the first carrier marker it finds. TMB is tested
     * before ATT, so a string holding both markers sets only sEnableTmoWave2. A true result makes
     * makeRcsVersion replace its answer with RCS_UP_NA.
     */
    private static boolean checkRcsPhaseVersion(Context context) {
        String rcsPhaseVersion = getRcsPhaseVersion(context);
        if (!TextUtils.isEmpty(rcsPhaseVersion)) {
            if (rcsPhaseVersion.contains(RcsNaRcsVersion.RCS_TMB_PHASE2)) {
                sEnableTmoWave2 = true;
                return true;
            } else if (rcsPhaseVersion.contains(RcsNaRcsVersion.RCS_ATT_PHASE2)) {
                sEnableAttWave2 = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Must run after the slot's version has been put into sRcsVersionMap, because it reads that
     * version back through getRcsVersion. It starts from the RcsFunctions defaults. For example, a
     * Vzw profile "UP_2.3" has version RCS_UP_NA (6), so the slot gets legacy latching, seamless
     * on and integrated off. A slot with a null profile was stored as version 0, so it keeps plain
     * defaults.
     */
    private static void enableRcsFunctions(String rcsProfile, int simSlot) {
        RcsFunctions rcsFunctions = new RcsFunctions();
        if (!TextUtils.isEmpty(rcsProfile) && rcsProfile.contains(RcsProfile.RCS_PROFILE_UP)) {
            rcsFunctions.setEnableLegacyLatching(true);
        }
        if (getRcsVersion(simSlot) == RcsVersion.RCS_CPM) {
            rcsFunctions.setIsSeamlessRcs(FeatureDefault.SUPPORTED);
            rcsFunctions.setIsIntegratedRcs(FeatureDefault.NOT_SUPPORTED);
        } else if (getRcsVersion(simSlot) == RcsVersion.RCS_UP_NA) {
            rcsFunctions.setIsSeamlessRcs(FeatureDefault.SUPPORTED);
            rcsFunctions.setIsIntegratedRcs(FeatureDefault.NOT_SUPPORTED);
        }
        sRcsFunctionsArray.put(simSlot, rcsFunctions);
    }

    public static boolean getEnableAttWave2() {
        return sEnableAttWave2;
    }

    public static boolean getEnableChnNetworkRcs() {
        if (SalesCode.isChn && Feature.getEnableCPM()) {
            return FeatureDefault.SUPPORTED;
        }
        return FeatureDefault.NOT_SUPPORTED;
    }

    public static boolean getEnableIntegratedRcsUX() {
        // Before init, or when the chosen slot has no entry, this returns the default, true; the
        // other flag getters below fall back the same way, to false.
        return sRcsFunctionsArray.get(sRcsSupportedSimSlot, new RcsFunctions()).isIntegratedRcs();
    }

    public static boolean getEnableLegacyLatching() {
        return sRcsFunctionsArray.get(sRcsSupportedSimSlot, new RcsFunctions()).isEnableLegacyLatching();
    }

    public static boolean getEnableNaOpenGroupChat() {
        // Either carrier's phase-2 flag enables open group chat, whichever slot is chosen.
        if (getEnableAttWave2() || getEnableTmoWave2()) {
            return FeatureDefault.SUPPORTED;
        }
        return FeatureDefault.NOT_SUPPORTED;
    }

    public static boolean getEnableSeamlessRcsUX() {
        return sRcsFunctionsArray.get(sRcsSupportedSimSlot, new RcsFunctions()).isSeamlessRcs();
    }

    public static boolean getEnableTmoWave2() {
        return sEnableTmoWave2;
    }

    /**
     * Reads only the first row. It returns RCS_PROFILE_NONE, an empty string, when there is no
     * cursor or no row, or when one of the caught exceptions occurs. Any other exception
     * propagates after the cursor is closed.
     */
    public static String getOperatorRcsVersion(Context context) {
        Context applicationContext = context.getApplicationContext();
        String str = RcsProfile.RCS_PROFILE_NONE;
        Uri parse = Uri.parse(URI_OPERATOR_RCS_VERSION);
        Cursor cursor = null;
        try {
            cursor = applicationContext.getContentResolver().query(parse, 
            null, 
            null, 
            null, 
            null);
            try {
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        str = cursor.getString(cursor.getColumnIndex(OPERATOR_RCS_VERSION));
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException 
        | IllegalStateException 
        | UnsupportedOperationException 
        | CursorIndexOutOfBoundsException 
        e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getOperatorRcsVersion operatorRcsVersion : " + str);
        return str;
    }

    public static String getRcsPhaseVersion(Context context) {
        // On API 28 and below, the phase version comes from the operator RCS version provider
        // instead of the IMS global settings.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return getOperatorRcsVersion(context);
        }
        Context applicationContext = context.getApplicationContext();
        String str = RcsProfile.RCS_PROFILE_NONE;
        Uri parse = Uri.parse(URI_GLOBALSETTING_NATIVE);
        Cursor cursor = null;
        try {
            cursor = applicationContext.getContentResolver().query(parse, 
            null, 
            null, 
            null, 
            null);
            try {
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                        // missing, and the catch below turns that into the empty default.
                        str = cursor.getString(cursor.getColumnIndexOrThrow(OPERATOR_RCS_PHASE_VERSION));
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException 
        | IllegalStateException 
        | UnsupportedOperationException 
        | IllegalArgumentException 
        | CursorIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getRcsPhaseVersion operatorRcsVersion : " + str);
        return str;
    }

    /**
     * Returns the slot's IMS profile type, or null when the slot does not qualify. The SIM must be
     * active, and when dual RCS is supported device-wide the slot must support it too. A failing
     * slot also clears sDualRcsRegiSupported for the whole device.
     */
    private static String getRcsProfileType(Context context, int simSlot) {
        Context applicationContext = context.getApplicationContext();
        ImsManagerWrapper imsManager = ImsManagerFactory.getInstance().getImsManager(applicationContext, simSlot);
        String rcsProfileType = imsManager.getRcsProfileType();
        boolean isSimActive = MultiSimUtils.isSimActive(context, simSlot);
        // If neither the "im" nor the "slm" service is available, the slot is handled as if its
        // SIM were inactive.
        if (!imsManager.isServiceAvailable("im") && 
        !imsManager.isServiceAvailable("slm")) {
            isSimActive = FeatureDefault.NOT_SUPPORTED;
        }
        if (!isValid(rcsProfileType, isSimActive, isDualRcsSupported(simSlot))) {
            sDualRcsRegiSupported = FeatureDefault.NOT_SUPPORTED;
            rcsProfileType = null;
        }
        return rcsProfileType;
    }

    public static int getRcsSupportedSimSlot() {
        return sRcsSupportedSimSlot;
    }

    public static int getRcsVersion() {
        return getRcsVersion(sRcsSupportedSimSlot);
    }

    public static boolean isDualRcsSupported() {
        return DualRcsUtil.isDualRcsSupported(MessageCompanion.getContext());
    }

    /**
     * Rebuilds all RCS state, so the static getters give real answers only after it has run. When
     * the first check fails it returns before resetting anything, and earlier values stay in
     * place.
     */
    public static void init(Context context) {
        if (!PhoneDeviceConfig.isSecDevice() || !Feature.supportOneToOneRcsSend(context)) {
            Log.d(TAG, "init(), it can't support rcs feature.");
            return;
        }
        resetRcsFeatures();
        int defaultDataSimSlot = MultiSimUtils.getDefaultDataSimSlot(context);
        sRcsSupportedSimSlot = defaultDataSimSlot;
        int simSlotCount = MultiSimUtils.getSimSlotCount(context);
        // A reported count of zero or less is treated as a single slot, so the loop still runs
        // once.
        if (simSlotCount <= 0) {
            simSlotCount = 1;
        }
        if (simSlotCount > 1 && 
        isDualRcsSupported()) {
            sDualRcsRegiSupported = FeatureDefault.SUPPORTED;
        }
        int slot = 0;
        while (slot < simSlotCount) {
            // With a single slot only the default data slot is examined
            if (simSlotCount == 1) {
                slot = defaultDataSimSlot;
            }
            String rcsProfileType = getRcsProfileType(context, slot);
            int rcsVersion = 0;
            if (!TextUtils.isEmpty(rcsProfileType)) {
                int madeVersion = makeRcsVersion(context, rcsProfileType);
                // The last slot with a non-empty profile wins here, even when its version comes
                // out as 0. With profiles on slots 0 and 1, slot 1 is kept, and
                // updateRcsSupportedSimSlot may still replace it afterwards.
                sRcsSupportedSimSlot = slot;
                rcsVersion = madeVersion;
            }
            synchronized (sRcsVersionMap) {
                sRcsVersionMap.put(Integer.valueOf(slot), Integer.valueOf(rcsVersion));
            }
            enableRcsFunctions(rcsProfileType, slot);
            Log.i(TAG, "rcsProfile : " + rcsProfileType + ", simSlot : " + slot + ", rcsVersion : " + rcsVersion);
            slot++;
        }
        updateRcsSupportedSimSlot(defaultDataSimSlot);
    }

    public static boolean isDualRcsRegiSupported() {
        return sDualRcsRegiSupported;
    }

    /**
     * Version 1 is RCS_BB, so blackbird, crane and plain UP profiles get the European UI, while
     * carrier variants such as RCS_UP_NA do not.
     */
    public static boolean isRcsEuropeanUI() {
        if (getRcsVersion() == 1 || 
        getRcsVersion() == RcsVersion.RCS_CRANE || 
        getRcsVersion() == RcsVersion.RCS_UP) {
            return FeatureDefault.SUPPORTED;
        }
        return FeatureDefault.NOT_SUPPORTED;
    }

    public static boolean isRcsKoreanUI() {
        if (getRcsVersion() == RcsVersion.RCS_UP && 
        SalesCode.isKor) {
            return FeatureDefault.SUPPORTED;
        }
        return FeatureDefault.NOT_SUPPORTED;
    }

    public static boolean isRcsSupported() {
        return isRcsSupported(sRcsSupportedSimSlot);
    }

    public static boolean isRcsTmoUI() {
        return isRcsTmoUI(sRcsSupportedSimSlot);
    }

    public static boolean isRcsVzwUI() {
        // RCS must be supported on the chosen slot and the sales code must be Vzw.
        if (isRcsSupported() && SalesCode.isVzw) {
            return FeatureDefault.SUPPORTED;
        }
        return FeatureDefault.NOT_SUPPORTED;
    }

    /**
     * Needs both "XAA" and "SED" as substrings of the system property; an empty value gives false.
     */
    public static boolean isUsaOpen() {
        String rsStr = SemSystemProperties.get(KEY_RO_SIMBASED_CHANGETYPE);
        Log.d(TAG, "isUsaOpen : " + rsStr);
        if (!TextUtils.isEmpty(rsStr) && 
        rsStr.contains(XAA) && 
        rsStr.contains(SED)) {
            Log.d(TAG, "USA OPEN");
            return FeatureDefault.SUPPORTED;
        }
        return FeatureDefault.NOT_SUPPORTED;
    }

    /**
     * The boolean named simSlot carries the SIM-active result from getRcsProfileType. When dual
     * RCS is supported device-wide, the per-slot dual flag is also required. Otherwise a non-empty
     * profile and an active SIM are enough.
     */
    private static boolean isValid(String rcsProfile, boolean simSlot, boolean isDualRcsSupported) {
        if (isDualRcsSupported()) {
            return !TextUtils.isEmpty(rcsProfile) && simSlot && isDualRcsSupported 
                 ? FeatureDefault.SUPPORTED : FeatureDefault.NOT_SUPPORTED;
        } else if (!TextUtils.isEmpty(rcsProfile) && simSlot) {
            return FeatureDefault.SUPPORTED;
        } else {
            return FeatureDefault.NOT_SUPPORTED;
        }
    }

    /**
     * Maps a profile type to an RcsVersion code by substring, testing blackbird, CPR, NA
     * guidelines and then UP, in that order. Two overrides follow. USA open replaces any result
     * with RCS_USA_OPEN (7), and a phase-2 marker then replaces that with RCS_UP_NA (6). For
     * example, "UP_2.3" gives 5, or 6 on Vzw, or 8 with CPM on a Chinese sales code. A profile
     * matching no marker stays 0 unless an override applies. Each call also updates the wave2
     * flags.
     */
    public static int makeRcsVersion(Context context, String rcsProfile) {
        if (TextUtils.isEmpty(rcsProfile)) {
            return RcsVersion.RCS_NONE;
        }
        int rcsVersion = RcsVersion.RCS_NONE;
        if (rcsProfile.contains(RcsProfile.RCS_PROFILE_BB)) {
            rcsVersion = 1;
        } else if (rcsProfile.contains(RcsProfile.RCS_PROFILE_CPR)) {
            if (Feature.getEnableCPM() 
            && SalesCode.isChn) {
                rcsVersion = RcsVersion.RCS_CMCC_CP;
            } else {
                rcsVersion = RcsVersion.RCS_CRANE;
            }
        } else if (rcsProfile.contains(RcsProfile.RCS_PROFILE_NAGUIDELINES)) {
            rcsVersion = RcsVersion.RCS_CPM;
        } else if (rcsProfile.contains(RcsProfile.RCS_PROFILE_UP)) {
            rcsVersion = RcsVersion.RCS_UP;
            if (SalesCode.isVzw) {
                rcsVersion = RcsVersion.RCS_UP_NA;
            } else if (Feature.getEnableCPM() && 
            SalesCode.isChn) {
                rcsVersion = RcsVersion.RCS_CMCC_UP;
            }
        }
        if (isUsaOpen()) {
            rcsVersion = RcsVersion.RCS_USA_OPEN;
        }
        return !checkRcsPhaseVersion(context) ? rcsVersion : RcsVersion.RCS_UP_NA;
    }

    public static boolean isRcsSupported(int simSlot) {
        synchronized (sRcsVersionMap) {
            // A slot that was never stored counts as version 0, and so as unsupported.
            if (sRcsVersionMap.getOrDefault(Integer.valueOf(simSlot), Integer.valueOf(0)).intValue() != 0) {
                return FeatureDefault.SUPPORTED;
            }
            return FeatureDefault.NOT_SUPPORTED;
        }
    }

    /**
     * Clears the cached versions, the per-slot flags, both phase-2 flags and DualRcsUtil's cached
     * values.
     */
    public static void resetRcsFeatures() {
        synchronized (sRcsVersionMap) {
            sRcsVersionMap.clear();
        }
        sRcsFunctionsArray.clear();
        sEnableTmoWave2 = FeatureDefault.NOT_SUPPORTED;
        sEnableAttWave2 = FeatureDefault.NOT_SUPPORTED;
        DualRcsUtil.resetDualRcsValues();
    }

    /**
     * Switches back to the default data slot unless dual RCS is supported and dual registration
     * was not confirmed. In that case the slot found in init's loop is kept.
     */
    private static void updateRcsSupportedSimSlot(int startSimSlot) {
        if (!isDualRcsSupported() || sDualRcsRegiSupported == FeatureDefault.SUPPORTED) {
            sRcsSupportedSimSlot = startSimSlot;
        }
        Log.d(TAG, "updateRcsSupportedSimSlot(), sRcsSupportedSimSlot : " + sRcsSupportedSimSlot + ", sDualRcsRegiSupported : " + sDualRcsRegiSupported);
    }

    public static int getRcsVersion(int simSlot) {
        int intValue;
        synchronized (sRcsVersionMap) {
            // A missing slot reads as RCS_NONE.
            intValue = sRcsVersionMap.getOrDefault(Integer.valueOf(simSlot), Integer.valueOf(RcsVersion.RCS_NONE)).intValue();
        }
        return intValue;
    }

    public static boolean isRcsTmoUI(int simSlot) {

           // RCS_CPM on a TMO-group sales code gives the TMO UI. The TMO phase-2 flag also gives
           // it, whatever the slot.
           if (getRcsVersion(simSlot) == RcsVersion.RCS_CPM && SalesCode.isTmoGroup) {
                return true;
            } else  if (getEnableTmoWave2()){
                return FeatureDefault.SUPPORTED;

            }
        return FeatureDefault.NOT_SUPPORTED;
    }

    /**
     * Asks DualRcsUtil about one slot, using the application-wide context.
     */
    public static boolean isDualRcsSupported(int simSlot) {
        return DualRcsUtil.isDualRcsSupported(MessageCompanion.getContext(), simSlot);
    }
}
