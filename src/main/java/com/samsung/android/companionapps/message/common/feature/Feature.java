/*
 * Answers yes/no questions about messaging capabilities from CscCarrierFeatureLoader values,
 * sales-code flags, SDK checks and a service version number. init() must run before any getter
 * that reads sCscFeatureLoader, or those calls dereference null. Slot-aware getters pick the
 * CarrierMessage key on SDK 31+ and the CscMessage key otherwise, matching the keys the loader
 * filled on that version.
 */
package com.samsung.android.companionapps.message.common.feature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.messaging.externalservice.rcs.HealthValue;

public class Feature {

    /**
     * System property read by isTablet to detect tablet builds.
     */
    private static final String KEY_RO_BUILD_CHARACTERISTICS = "ro.build.characteristics";

    private static final String TAG = "WMP/Feature";
    /**
     * Thresholds ascend and each check uses >=, so a service version of 10003 allows one-to-one
     * RCS send, reaction data and audio messages but not extended messages.
     */
    public static final int EXTERNAL_SERVICE_SUPPORT_VERSION = 10001;
    public static final int REFERENCE_DATA_SUPPORT_VERSION = 10002;
    public static final int AUDIO_MESSAGE_SUPPORT_VERSION = 10003;
    public static final int REFERENCE_EXTENDED_DATA_SUPPORT_VERSION = 10004;
    /**
     * Null until init() assigns the loader singleton.
     */
    private static CscCarrierFeatureLoader sCscFeatureLoader;

    /**
     * Initializing Method Of This Class local variable.
     */
    public static synchronized void init() {
        // Runs before the loader is created because the loader's constructor reads SalesCode.isKor
        // and isChn on SDK above 33; getInstance builds the loader only once, so a later init()
        // does not reload features.
        SalesCode.init();
        sCscFeatureLoader = CscCarrierFeatureLoader.getInstance();
    }

    public static boolean isChnRcs() {
        //China rcs = china open + china cmcc
        return SalesCode.isChnOpen || SalesCode.isCmcc;
    }

    /**
     * True from SDK 31, whereas isSupportFtOriginal also includes SDK 30.
     */
    public static boolean isFtImprovement() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R;
    }

    public static boolean isSupportSimFeature() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isSupportCarrierFeature() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isSupportFtOriginal() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isSupportDualRCS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean getEnableOma13NameEncoding() {
        // Read from the SIM1 map; the value came from the CSC store up to SDK 33 and from the
        // Korean or Chinese sales code above that.
        boolean enabled = Feature.sCscFeatureLoader.getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLEOMA13NAMEENCODING, false);
        return enabled;
    }

    public static boolean getEnableMmsServerTime() {
        // A missing key gives null, and "phone".equals(null) is false, so server time is enabled
        // unless the sales code is Korean.
        boolean enabled = !"phone".equals(Feature.sCscFeatureLoader.getString(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISPLAYMMSTIMEAS));
        return !SalesCode.isKor && enabled;
    }

    public static boolean getDisableMms() {
        // On SDK 31+ this key is never stored, so the result there is always false.
        return Feature.sCscFeatureLoader.getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS, false);
    }

    public static boolean getDisableMms(int simSlotIdx) {
        if (isSupportCarrierFeature()) {
            return Feature.sCscFeatureLoader.getBoolean(simSlotIdx, CscCarrierFeatureTag.CarrierMessage.TAG_CARRIERFEATURE_MESSAGE_DISABLEMMS);
        }
        // Slot 1 reads the SIM2 map only if it holds the key; any other slot, or a missing key,
        // falls back to SIM1.
        return Feature.sCscFeatureLoader.getBoolean(simSlotIdx, CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS);
    }

    public static boolean getEnableAttachmentFilenameEncoding() {
        return Feature.sCscFeatureLoader.getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLEMMSUNICODEFILENAMEENCODING, false);
    }

    public static boolean getEnableNGMGroupMessage() {
        // A missing value gives null, which never equals "VZW", so the result is false.
        return "VZW".equals(sCscFeatureLoader.getString(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG));
    }

    public static boolean getEnableNGMGroupMessage(int simSlotIdx) {
        if (isSupportCarrierFeature()) {
            return "VZW".equals(sCscFeatureLoader.getString(simSlotIdx, CscCarrierFeatureTag.CarrierMessage.TAG_CARRIERFEATURE_MESSAGE_CONFIGOPGROUPMSG));
        }
        return "VZW".equals(sCscFeatureLoader.getString(simSlotIdx, CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG));
    }

    public static boolean getEnableCPM() {
        return Feature.sCscFeatureLoader.getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLECPM, false);
    }

    /**
     * Whether to store the unknown address as null in DB or not
     *
     * @return true for Korean sales code
     */
    public static boolean getEnableUnknownAddressToNullInDB() {
        return SalesCode.isKor;
    }

    public static boolean isEnableChatBotSync() {
        return true;
    }

    public static boolean isSupportAudioMessage(Context context) {
        // Same version comparison as the other three checks, against a different threshold.
        int serviceVersion = HealthValue.getVersion(context);
        return serviceVersion >= AUDIO_MESSAGE_SUPPORT_VERSION;
    }

    public static boolean isSupportExtendedMessage(Context context) {
        int serviceVersion = HealthValue.getVersion(context);
        a_2.v(serviceVersion, "serviceGearVersion = ", TAG);
        return serviceVersion >= REFERENCE_EXTENDED_DATA_SUPPORT_VERSION;
    }

    public static boolean supportOneToOneRcsSend(Context context) {
        int serviceVersion = HealthValue.getVersion(context);
        return serviceVersion >= EXTERNAL_SERVICE_SUPPORT_VERSION;
    }

    public static boolean supportReactionSend(Context context) {
        // Tablet is not support
        int serviceVersion = HealthValue.getVersion(context);
        // All three must hold: version at least 10002, Korean sales code and not a tablet.
        return serviceVersion >= REFERENCE_DATA_SUPPORT_VERSION && SalesCode.isKor && !isTablet();
    }

    private static boolean isTablet() {
        String propValue = com.samsung.context.sdk.samsunganalytics.internal.policy.a_2.p().get(KEY_RO_BUILD_CHARACTERISTICS);
        // A missing property counts as not a tablet.
        return propValue != null && propValue.contains("tablet");
    }

    public static boolean isEnableLogs() {
        // Inverts DisableLogs, so logs stay on when the loader stored false (SDK 31+) or loaded
        // nothing.
        return !Feature.sCscFeatureLoader.getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLELOGS, false);
    }

    public static boolean isEsimSupportedDevice() {
        boolean hasFeature = false;
        PackageManager pm = MessageCompanion.getContext().getPackageManager();
        if (pm != null) {
            // Stays false when no PackageManager is available.
            hasFeature = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC);
            zt.y("isEsimSupportedDevice():", TAG, hasFeature);
        }
        return hasFeature;
    }

    public static boolean isEsimMepSupportedDevice() {
        boolean hasFeature = false;
        PackageManager pm = MessageCompanion.getContext().getPackageManager();
        if (pm != null) {
            // The MEP feature is queried only on SDK 33 and above; earlier versions report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hasFeature = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC_MEP);
            }
        }
        return hasFeature;
    }

    public static boolean getEsimSupported() {
        // Read from the SIM1 map; false when the loader skipped loading.
        boolean supported = Feature.sCscFeatureLoader.getBoolean(CscCarrierFeatureTag.CscRil.TAG_CSCFEATURE_RIL_SUPPORTESIM, false);
        zt.B("getEsimSupported():", TAG, supported);
        return supported;
    }

    public static boolean isEnableOGCReply() {
        return true;
    }
}
