package com.samsung.android.companionservice.service;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker;
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker;
import com.samsung.android.companionservice.linker.SettingsCompanionLinker;
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker;
import com.samsung.android.companionservice.service.pay.WatchPayUtil;
import com.samsung.android.companionservice.settings.dataitem.data.ValueType;
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreUtils;
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2;

import java.util.Locale;

/**
 * The wallet (pay) module of the companion service. It tells the pay services and screens which
 * watch is active and what it is (model, sales code, versions, country), answers the watch's power
 * saving state, and starts the wallet plug-in check when the watch manager opens. Instances are
 * cheap: the state lives in the linkers, so any "new SPayCompanion()" sees the same watch.
 */
public class SPayCompanion extends BaseCompanion {
    private static final String TAG = "SPayCompanion";
    /** The watch's power saving data item and the key of its state (1 = on). */
    private static final String PSM_URI_PATH = "/w_module_sec_watch_setting/psm";
    private static final String PSM_KEY = "key_psm_status";
    private static volatile SPayCompanion sInstance;

    public SPayCompanion() {
        sInstance = this;
    }

    public static SPayCompanion getInstance() {
        if (sInstance == null) {
            sInstance = new SPayCompanion();
        }
        return sInstance;
    }

    @Override
    public void init(LifecycleOwner lifeCycle) {
        super.init(lifeCycle);
        Log.i(TAG, "init()");
    }

    @Override
    public void destroy() {
        Log.i(TAG, "destroy()");
    }

    @Override
    public void onConnectionStateChanged(Watch watch, ConnectionState status) {
        Log.i(TAG, "onConnectionStateChanged() : " + status);
    }

    @Override
    public void onTrimMemory(int level) {
    }

    public void onApplicationCreate() {
        Log.i(TAG, "onApplicationCreate()");
    }

    /** The watch manager opened for this watch: check whether its wallet plug-in is enabled. */
    public void onAppLaunched(String deviceId) {
        Log.i(TAG, "onAppLaunched() : " + WatchPayUtil.getMaskedBTAddress(deviceId));
        if (getMContext() != null) {
            WatchPayUtil.checkWatchPayEnabler(getMContext(), "onAppLaunched", false);
        }
    }

    /** Bluetooth address of the active watch, or null when none is connected. */
    public String getCurrentWatchBtAddr() {
        return ConnectionCompanionLinker.INSTANCE.getActivatedDeviceId();
    }

    /** What the active watch is, or null when none is connected. */
    public WatchPayInfoData getCurrentWatch() {
        String btAddr = getCurrentWatchBtAddr();
        if (TextUtils.isEmpty(btAddr)) {
            Log.w(TAG, "getCurrentWatch() : no active watch");
            return null;
        }
        CapabilityCompanionLinker capability = CapabilityCompanionLinker.INSTANCE;
        return new WatchPayInfoData(
                btAddr,
                capability.getWatchSerialNumber(btAddr),
                capability.getWatchSalesCode(btAddr),
                capability.getWatchModelNumber(btAddr),
                capability.getWatchModelName(btAddr),
                capability.getWatchFWVersion(btAddr),
                capability.getWatchAndroidVersion(btAddr));
    }

    /** The id the wallet server knows the watch by: its serial number, else this phone's id. */
    public String getDeviceId(Context context) {
        WatchPayInfoData watch = getCurrentWatch();
        if (watch != null && !TextUtils.isEmpty(watch.getSerial())) {
            return watch.getSerial();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether store content is pre-deployed (QA) or deployed. */
    public String getPD(Context context) {
        return new WatchAppsStoreUtils().getPD(context);
    }

    /** This phone's sales code. */
    public String getCC() {
        return a_2.p().get("ro.csc.sales_code", "ETC");
    }

    /** True while the active watch is in power saving mode. */
    public boolean getPSMode() {
        String nodeId = ConnectionCompanionLinker.INSTANCE.getActivatedNodeId();
        if (nodeId == null) {
            return false;
        }
        Object value = SettingsCompanionLinker.INSTANCE.getSettingsData(nodeId, PSM_URI_PATH, PSM_KEY, ValueType.Int);
        return value instanceof Integer && (Integer) value == 1;
    }

    /** The active watch as the pay server and screens see it. */
    public static class WatchPayInfoData {
        private final String btAddress;
        private final String serial;
        private final String salesCode;
        private final String modelNumber;
        private final String modelName;
        private final String softwareVersion;
        private final String androidVersion;

        public WatchPayInfoData(String btAddress, String serial, String salesCode, String modelNumber,
                                String modelName, String softwareVersion, String androidVersion) {
            this.btAddress = btAddress;
            this.serial = serial;
            this.salesCode = salesCode;
            this.modelNumber = modelNumber;
            this.modelName = modelName;
            this.softwareVersion = softwareVersion;
            this.androidVersion = androidVersion;
        }

        public String getBtAddress() {
            return btAddress;
        }

        /** The watch's platform SDK version, as its capabilities report it. */
        public String getWatchSDKVersion() {
            return WRCompanionServiceInterface.INSTANCE.getWatchSdkVersion(btAddress);
        }

        /** The watch's Wear OS version, as its capabilities report it. */
        public String getWearOSVersion() {
            return CapabilityCompanionLinker.INSTANCE.getWearOsVersion(btAddress);
        }

        /** The name the user gave the watch on this phone; null when it has none or is unknown. */
        public String aliasName() {
            android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || btAddress == null) {
                return null;
            }
            try {
                return adapter.getRemoteDevice(btAddress).getAlias();
            } catch (SecurityException | IllegalArgumentException e) {
                return null;
            }
        }

        public String getSerial() {
            return serial;
        }

        public String getSalesCode() {
            return salesCode;
        }

        public String getModelNumber() {
            return modelNumber;
        }

        public String getModelName() {
            return modelName;
        }

        public String getSoftwareVersion() {
            return softwareVersion;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        /** The watch's country (upper-case ISO), else the country of the phone's network or SIM. */
        public String getCountryCode(Context context) {
            String code = WatchStatusCompanionLinker.INSTANCE.getWatchCountryCode(btAddress);
            if (TextUtils.isEmpty(code)) {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                if (tm != null) {
                    code = tm.getNetworkCountryIso();
                    if (TextUtils.isEmpty(code)) {
                        code = tm.getSimCountryIso();
                    }
                }
            }
            return code == null ? "" : code.toUpperCase(Locale.ROOT);
        }

        /** Mobile country code of the phone's operator ("" when unknown). */
        public String getMCC(Context context) {
            String operator = getOperator(context);
            return operator.length() >= 3 ? operator.substring(0, 3) : "";
        }

        /** Mobile network code of the phone's operator ("" when unknown). */
        public String getMNC(Context context) {
            String operator = getOperator(context);
            return operator.length() > 3 ? operator.substring(3) : "";
        }

        private static String getOperator(Context context) {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            String operator = tm == null ? null : tm.getSimOperator();
            if (TextUtils.isEmpty(operator) && tm != null) {
                operator = tm.getNetworkOperator();
            }
            return operator == null ? "" : operator;
        }

        @Override
        public String toString() {
            return "WatchPayInfoData{model=" + modelNumber + ", salesCode=" + salesCode
                    + ", software=" + softwareVersion + ", android=" + androidVersion + "}";
        }
    }
}
