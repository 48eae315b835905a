/*
 * Holds one shared eSIM data object and the last device ID seen, with fallbacks when no ID is
 * supplied. getInstance rebinds the single instance to each caller's device ID. The activation way
 * is read from per-device preferences.
 */
package com.samsung.android.companionservice.esim.model;

import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.log.Log;

public class CsEsimDataInterface extends EsimModuleData {
    private static String latestDeviceId;
    private String mDeviceId;
    private String mProfileId;

    public static class SingleTonHolder {
        public static final CsEsimDataInterface INSTANCE = new CsEsimDataInterface();

        private SingleTonHolder() {
        }
    }

    /**
     * An empty deviceId falls back to the last stored one when that exists. Both the static and
     * the instance field are then overwritten, so every holder of the instance sees the most
     * recent caller's device ID. If both IDs are empty, an empty ID is stored.
     */
    public static CsEsimDataInterface getInstance(String deviceId) {
        Log.i("[CS_E]", "deviceId : " + deviceId);
        if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(latestDeviceId)) {
            Log.e("[CS_E]", "deviceId is null");
            deviceId = latestDeviceId;
        }
        CsEsimDataInterface csEsimDataInterface = SingleTonHolder.INSTANCE;
        latestDeviceId = deviceId;
        csEsimDataInterface.mDeviceId = deviceId;
        csEsimDataInterface.TAG = "CsEsimDataInterface";
        return csEsimDataInterface;
    }

    /**
     * In test mode a fixed test ID replaces the stored one. If the result is still empty, the
     * Bluetooth-connected device ID is used. The result is not written back to latestDeviceId.
     */
    public static String getLatestDeviceId() {
        String deviceId = latestDeviceId;
        if (CsEsimTestUtil.isTestMode()) {
            deviceId = "00:00:5E:00:53:01";
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = CsEsimUtil.getBtConnectedDeviceID();
        }
        Log.i("[CS_E]", "getLatestDeviceId : " + deviceId);
        return deviceId;
    }

    public static void setLatestDeviceId(String deviceId) {
        latestDeviceId = deviceId;
    }

    public String getDeviceId() {
        return this.mDeviceId;
    }

    /**
     * Looks up the key built as profileId followed by "_esim_activation_way" in that device's
     * "esim_activation" preference file.
     */
    public int getEsimActivationWay(String deviceId, String profileId) {
        int integer = CsEsimPrefUtils.getInteger(CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation"), profileId + "_esim_activation_way");
        LogHelper.d(integer, "getEsimActivationWay() >> way :", TAG);
        return integer;
    }

    public String getProfileId() {
        Log.i("[CS_E]", "getProfileId : " + CsEsimUtil.convertLog(this.mProfileId));
        return this.mProfileId;
    }

    public void setProfileId(String profileId) {
        Log.i("[CS_E]", "setProfileId : " + CsEsimUtil.convertLog(profileId));
        this.mProfileId = profileId;
    }
}
